/*
 * Hosts the settings screen, swapping preference fragments in and out of one container and
 * returning results to whoever started it. On first creation onCreate puts the main settings
 * fragment into settings_container, colours the toolbar and main layout with the stored base
 * colour, and shows the ad. Each show*Settings method replaces that fragment with a sub-screen and
 * pushes the change onto the back stack, so the toolbar's up arrow (routed to onBackPressed) steps
 * back through them before leaving the activity. The finishFor* methods end the activity with a
 * distinct result code each, and setToolbarTitle lets a fragment rename the custom title.
 */
package jp.dranelix.app.memoflowy;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.dranelix.app.naplib.AppLog;

public class MFSettingsActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfsettings);

// Display the fragment as the main content.
        if( savedInstanceState == null ) {
            // Only on a fresh start: after recreation the fragment manager restores the fragment
            // already in the container, and adding another would stack a duplicate.
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new MemoflowySettingsFragment())
                    .commit();
        }
// Toolbar
        final int baseColor = AppPreferences.getBaseColor( this );
        final int contrastColor = AppPreferences.toContrastColor(baseColor);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The paid-feature button in the shared layout is hidden on this screen.
        findViewById(R.id.btn_MultiSendLicense).setVisibility(View.GONE);
        toolbar.setBackgroundColor(baseColor);
        toolbar.setTitleTextColor(contrastColor);
        setSupportActionBar(toolbar);
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(R.string.Title_Settings);
        title.setTextColor(contrastColor);
        // The built-in title is turned off because the title is drawn by the custom toolbar_title
        // TextView, coloured with the contrast colour.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so a pushed sub-screen is popped first and the
                // activity only finishes from the root settings fragment.
                onBackPressed();
            }
        });

        applyMainLayoutTheme();

        AdManager.showAd(this,(LinearLayout) findViewById(R.id.AdMob));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 広告を表示
        AdManager.updateAdVisibility(this, (LinearLayout) findViewById(R.id.AdMob));
    }

    public void finishForWfBackgroundColor() {
        Intent i = new Intent();
        // Result code 36 with an empty Intent; the caller tells the two finish paths apart only by
        // this code.
        setResult( 36, i );
        finish();
    }

    public void finishForMemoBackgroundColor() {
        Intent i = new Intent();
        // Same as above but with result code 37.
        setResult( 37, i );
        finish();
    }
    
    private void applyMainLayoutTheme() {
        final int baseColor = AppPreferences.getBaseColor( this );
        final View mainLayout = findViewById( R.id.MainLayout );
        mainLayout.setBackgroundColor( baseColor);
    }
    
    /*
*    タイトル書き換え
    */
    void setToolbarTitle( int resId ) {
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText( resId );
    }
    /*
*    有料機能ライセンス
    */
    public void showMultiSendSettings () {
// Display the fragment as the main content.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Pushing before replace lets the back button restore the previous fragment instead of
        // closing settings.
        transaction.addToBackStack(null);
        transaction.replace(R.id.settings_container, new MultiSendPreferenceFragment())
                .commit();
    }

    public void showLocationSettings () {
// Display the fragment as the main content.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace( R.id.settings_container, new LocationPreferenceFragment())
                .commit();
    }
    public void showButtonSettings(){
// Display the fragment as the main content.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.settings_container, new ButtonSettingsFragment())
                .commit();
    }
    public void showExportImportSettings(){
// Display the fragment as the main content.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.settings_container, new ExportImportPreferenceFragment())
                .commit();
    }
/*
* 有料機能ボタン
 */
    public void onClickMultiSendLicense(View v){
        startMultiSendBilling();
    }

    /**
     * Opens BillingActivity with the product identifier as the PRODUCT_ID extra; its outcome comes
     * back to this activity with request code 7.
     */
    protected void startMultiSendBilling(){
        AppLog.debug("doBillingMultiSend()");
        Intent intent = new Intent( this, BillingActivity.class );
        intent.putExtra( "PRODUCT_ID", "jp.dranelix.app.memoflowy.multisend" );
        startActivityForResult(intent, 7);
    }

}
