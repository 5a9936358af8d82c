// Stand-in for the DeployGate SDK's remote logger as this app calls it: logs only.
package com.deploygate.sdk;

import android.util.Log;

public class DeployGate {
    public static void logError(String message) {
        Log.e("DeployGate", message);
    }

    public static void logDebug(String message) {
        Log.d("DeployGate", message);
    }
}
