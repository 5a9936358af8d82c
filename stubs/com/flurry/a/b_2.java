// Stand-in for the obfuscated Flurry analytics entry (b_2, builder a_2) as this app calls it: logs only.
package com.flurry.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b_2 {
    public static class a_2 {
        private boolean flag;

        public a_2 a(boolean flag) {
            this.flag = flag;
            return this;
        }

        public void a(Context context, String key) {
            Log.d("Flurry", "start " + flag);
        }
    }

    public static void a(String userId) {
        Log.d("Flurry", "user " + userId);
    }

    public static void a(String event, Map<String, String> params) {
        Log.d("Flurry", event + " " + params);
    }
}
