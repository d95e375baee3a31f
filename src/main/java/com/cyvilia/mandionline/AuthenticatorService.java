/*
 * Hands binding clients the binder of a new CustomAuthenticator built from this service.
 */
package com.cyvilia.mandionline;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return new CustomAuthenticator(this).getIBinder();
    }



}
