// Stand-in for the obfuscated DeployGate logger (a_2) as this app calls it: logs only.
package com.deploygate.sdk;

import android.util.Log;

public class a_2 {
    public static void a(String message) {
        Log.e("DeployGate", message);
    }

    public static void b(String message) {
        Log.d("DeployGate", message);
    }
}
