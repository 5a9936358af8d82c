// Stand-in for the Play in-app billing client: every purchase answers unpaid unless a test sets paid.
package com.android.billingclient.api;

public class BillingClient {

    private static boolean paid = false;

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static boolean purchase(String productId) {
        return paid;
    }
}
