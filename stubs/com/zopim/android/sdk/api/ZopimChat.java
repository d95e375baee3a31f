// Stand-in for the Zopim chat SDK (a chat service, not served by any registry here): only the members this app calls.
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.prechat.PreChatForm;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tracked events in memory, and the session settings that a chat starts with.
 */
public final class ZopimChat {

    private static final List<String> trackedEvents = new ArrayList<>();

    private ZopimChat() {
    }

    public static void trackEvent(String event) {
        trackedEvents.add(event);
    }

    public static class SessionConfig {

        private PreChatForm preChatForm;

        public SessionConfig preChatForm(PreChatForm preChatForm) {
            this.preChatForm = preChatForm;
            return this;
        }
    }
}
