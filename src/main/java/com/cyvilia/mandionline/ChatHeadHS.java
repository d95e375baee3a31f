/*
 * Runs a started, never bound service that shows the help bubble over other apps, with the same
 * trash area as the home bubble, through the bubbles library. onCreate builds the manager,
 * inflates the help layout and wires a tap to the help and support screen. Dropping the bubble on
 * the trash stops the service, and onDestroy releases the manager.
 */
package com.cyvilia.mandionline;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;

import com.cyvilia.mandionline.activities.HelpAndSActivity;
import com.txusballesteros.bubbles.BubbleLayout;
import com.txusballesteros.bubbles.BubblesManager;

/**
 * Keeps the help bubble on screen while it runs (SettingsActivity starts it above API 25). A tap
 * opens help and support; removing the bubble stops the service.
 */
public class ChatHeadHS extends Service {

    private BubblesManager bubblesManager;

    public static Intent getIntent(Context context) {
        return new Intent(context, ChatHeadHS.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bubblesManager = new BubblesManager.Builder(this)
                .setTrashLayout(R.layout.trash)
                .build();
        bubblesManager.initialize();
        BubbleLayout bubbleView = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.help_bubble_layout, null);
        bubbleView.setOnBubbleClickListener(new BubbleLayout.OnBubbleClickListener() {
            @Override
            public void onBubbleClick(BubbleLayout bubble) {
                Intent i = new Intent(ChatHeadHS.this, HelpAndSActivity.class);
                // A service needs NEW_TASK to start an activity. Unlike the home bubble, no
                // clearing flags are added, so the app's screens already open are kept.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        bubbleView.setOnBubbleRemoveListener(new BubbleLayout.OnBubbleRemoveListener() {
            @Override
            public void onBubbleRemoved(BubbleLayout bubble) {
                stopSelf();
            }
        });
        // The bubble first appears at x 60, y 20, the same spot the home bubble uses.
        bubblesManager.addBubble(bubbleView, 60, 20);
    }

    @Override
    public void onDestroy() {
        // Guards a destroy that comes before onCreate has built the manager.
        if (bubblesManager != null) {
            bubblesManager.recycle();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null refuses binding; the service only runs when started.
        return null;
    }
}
