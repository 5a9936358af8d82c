// Stand-in for Flurry analytics (FlurryAgent and its Builder) as this app calls it: logs only.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Ignores apiKey and starts nothing, unlike Flurry.
         */
        public void build(Context context, String apiKey) {
            Log.d("Flurry", "start " + logEnabled);
        }
    }

    public static void setUserId(String userId) {
        Log.d("Flurry", "user " + userId);
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.d("Flurry", event + " " + params);
    }
}
