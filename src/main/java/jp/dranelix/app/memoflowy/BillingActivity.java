/*
 * Runs the purchase inside onCreate, records what was bought and finishes at once with a result
 * code; it never sets a layout of its own.
 */
package jp.dranelix.app.memoflowy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

/**
 * Buys PRODUCT_ID (remove-ads when absent) and records the purchase; an unpaid answer finishes
 * with RESULT_CANCELED.
 */
public class BillingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productId = getIntent().getStringExtra("PRODUCT_ID");
        if (productId == null) productId = "jp.dranelix.app.memoflowy.removeads";
        // A false answer leaves both the multi-send licence and the ads flag untouched.
        if (!BillingClient.purchase(productId)) {
            Toast.makeText(this, R.string.BillingNotPurchased, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        } else {
            // Any product id other than multi-send, including the default, counts as the
            // remove-ads purchase.
            if (productId.equals("jp.dranelix.app.memoflowy.multisend")) AppPreferences.setMultiSendLicensed(this, true);
            else AdManager.removeAds(this);
            setResult(RESULT_OK);
        }
        finish();
    }
}
