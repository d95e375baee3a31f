// Stand-in for the Zopim chat SDK (a chat service, not served by any registry here): only the members this app calls.
package com.zopim.android.sdk.api;

import android.content.Context;

/**
 * Starting the chat service only records the context it was started with: there is no service
 * to connect to.
 */
public final class ZopimChatApi {

    private static Context startedWith;

    private ZopimChatApi() {
    }

    public static void start(Context context) {
        startedWith = context.getApplicationContext();
    }
}
