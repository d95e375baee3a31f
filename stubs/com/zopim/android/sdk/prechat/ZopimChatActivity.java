// Stand-in for the Zopim chat SDK (a chat service, not served by any registry here): only the members this app calls.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zopim.android.sdk.api.ZopimChat;

/**
 * The chat screen: there is no chat service behind it, so it only shows a line of text and the
 * session settings are not used.
 */
public class ZopimChatActivity extends Activity {

    public static void startActivity(Context context, ZopimChat.SessionConfig config) {
        context.startActivity(new Intent(context, ZopimChatActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Live chat is not available.");
        setContentView(text);
    }
}
