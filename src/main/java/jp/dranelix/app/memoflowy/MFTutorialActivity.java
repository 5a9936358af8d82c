/*
 * Steps the user through a fixed sequence of tutorial pages, keeping the current page as the int
 * "TutorialNo" in the default SharedPreferences so an interrupted tutorial resumes where it
 * stopped. showPage draws the texts and hint arrows for a page and sets finishOnOk; onClickOK then
 * saves the next page number and either closes the activity or shows that page. For example, OK on
 * page 2 stores 3 and finishes, so the next launch opens at page 3. Skipping after confirmation
 * stores 99, and isTutorialFinished reports completion for any stored value above 11. The static
 * saveProgress/writeProgress let other code set the stored page without opening this activity.
 */
package jp.dranelix.app.memoflowy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import jp.dranelix.app.naplib.YesNoDialogFragment;

public class MFTutorialActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; every read and write of the page number goes through it afterwards.
     */
    private SharedPreferences preferences = null;
    /**
     * Overwritten by every showPage call; tells onClickOK whether the page just shown ends the
     * activity instead of advancing.
     */
    private boolean finishOnOk = false;
    private int currentPage = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_mftutorial );
        preferences = PreferenceManager.getDefaultSharedPreferences( this );
        // Defaults to the welcome page 0 when nothing has been stored yet.
        currentPage = preferences.getInt( "TutorialNo", 0 ); // チュートリアル途中で中断しても、続きから始めることが出来る

        // CMが表示されていなければ、レイアウトを解除する
        if ( !AdManager.isCmShown(this) ) {
            // Removes the ad slot from the layout when no ad is shown, so it takes no space.
            findViewById( R.id.AdMobSP ).setVisibility( View.GONE );
        }

        showPage( currentPage );
    }

    private void setRightArrowVisible( boolean b ) {
        ImageView yajiview = (ImageView)findViewById( R.id.Yaji_Right );
        setViewVisible( yajiview, b );
    }

    private void setRightArrow2Visible( boolean b ) {
        ImageView yajiview = (ImageView)findViewById( R.id.Yaji_Right2 );
        setViewVisible( yajiview, b );
    }

    private void setLeftArrowVisible( boolean b ) {
        ImageView yajiview = (ImageView)findViewById( R.id.Yaji_Left );
        setViewVisible( yajiview, b );
    }

    private void  setSwipeUpArrowVisible( boolean b ) {
        ImageView yajiview = (ImageView)findViewById( R.id.Yaji_SwipUP );
        setViewVisible( yajiview, b );
    }

    /**
     * INVISIBLE rather than GONE keeps each arrow's space, so showing or hiding one does not move
     * the rest of the page.
     */
    private void setViewVisible( ImageView view, boolean b ) {
        if( b ) view.setVisibility( View.VISIBLE );
        else    view.setVisibility( View.INVISIBLE );
    }

    // OKボタンが押された場合の挙動
    public void onClickOK( View view ) {
        ++currentPage;
        // The incremented page is written with a synchronous commit before finish, so a page that
        // ends the activity still leaves the next page saved for the next launch.
        preferences.edit().putInt(  "TutorialNo", currentPage ).commit();
        if ( finishOnOk ) finish();
        else              showPage( currentPage );
    }

    // Skipボタンが押された場合の挙動
    // ダイアログを表示し、YESが押されたら処理を進める
    // NO/キャンセルの場合、何も処理は行わない（チュートリアル続行）
    public void onClickSkip( View v ) {
        // Confirmation dialog; only the positive answer changes state, and dismissing or pressing
        // NO leaves the tutorial on the current page.
        YesNoDialogFragment dialog = YesNoDialogFragment.newInstance(
                getString(R.string.SkipTutorialTitle),
                getString(R.string.SkipTutorialMessage),
                R.drawable.ic_alert_dialog,
                getString(R.string.YES),
                getString(R.string.NO),
                0,
                new YesNoDialogFragment.YesNoListener() {
                    @Override
                    public void onPositive() {
                        // 99 is above 11, so isTutorialFinished treats a skipped tutorial as
                        // finished.
                        final int SKIPPED = 99;
                        preferences.edit().putInt("TutorialNo", SKIPPED).commit();
                        finish();
                    }
                    @Override public void onNegative() { /* なにもしない */ }
                }
        );
        dialog.show( getFragmentManager(), "skip" );
    }

    /**
     * 表示するページを指定する
     * @param page    表示するページ
     */
    private void showPage( int page ) {
        // Pages 1 to 11 show an "[n/11]" counter; the welcome page 0 and the closing page 12 show
        // an empty counter.
        switch( page ) {
            case 0:   // WelcomePage
                setPageTexts( "", R.string.Tutorial0_Title, R.string.Tutorial0_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = false;
                break;
            case 1:
                setPageTexts( "["+1+"/"+11+"]", R.string.Tutorial1_Title, R.string.Tutorial1_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = false;
                break;
            case 2:
                setPageTexts( "["+2+"/"+11+"]", R.string.Tutorial2_Title, R.string.Tutorial2_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( true );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                // Pages 2, 5 and 8 pair finishOnOk with an arrow hint, so OK closes the tutorial
                // there and the next launch resumes at the page after it.
                finishOnOk = true;
                break;
            case 3:
                setPageTexts( "["+3+"/"+11+"]", R.string.Tutorial3_Title, R.string.Tutorial3_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = false;
                break;
            case 4:
                setPageTexts( "["+4+"/"+11+"]", R.string.Tutorial4_Title, R.string.Tutorial4_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = false;
                break;
            case 5:
                setPageTexts( "["+5+"/"+11+"]", R.string.Tutorial5_Title, R.string.Tutorial5_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( true );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = true;
                break;
            case 6:
                setPageTexts( "["+6+"/"+11+"]", R.string.Tutorial6_Title, R.string.Tutorial6_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = false;
                break;
            case 7:
                setPageTexts( "["+7+"/"+11+"]", R.string.Tutorial7_Title, R.string.Tutorial7_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = false;
                break;
            case 8:
                setPageTexts( "["+8+"/"+11+"]", R.string.Tutorial8_Title, R.string.Tutorial8_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( true );
                setSwipeUpArrowVisible( false );
                finishOnOk = true;
                break;
            case 9:
                // From here the resource names lag one behind the page number (page 9 uses the 8_5
                // texts, page 10 the 9 texts, page 11 the 10 texts).
                setPageTexts( "["+9+"/"+11+"]", R.string.Tutorial8_5_Title, R.string.Tutorial8_5_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( true );
                finishOnOk = false;
                break;
            case 10:
                setPageTexts( "["+10+"/"+11+"]", R.string.Tutorial9_Title, R.string.Tutorial9_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = false;
                break;
            case 11:
                setPageTexts( "["+11+"/"+11+"]", R.string.Tutorial10_Title, R.string.Tutorial10_Message );
                // The final numbered page is the only one that shows the left arrow.
                setLeftArrowVisible( true );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = false;
                break;
            case 12:  // 終了画面
                setPageTexts( "", R.string.TutorialEND_Title, R.string.TutorialEND_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                // OK here stores 13 and finishes; a stored 12 already counts as finished in
                // isTutorialFinished, since 12 > 11.
                finishOnOk = true;
                break;
            default: // FinishPage
                // Any value outside 0 to 12, such as 13 or the skip value 99, shows the welcome
                // texts with no counter and closes on OK.
                setPageTexts( "", R.string.Tutorial0_Title, R.string.Tutorial0_Message );
                setLeftArrowVisible( false );
                setRightArrowVisible( false );
                setRightArrow2Visible( false );
                setSwipeUpArrowVisible( false );
                finishOnOk = true;
                break;
        }
    }

    /**
     * タイトル・ページNo・メッセージを指定する
     * @param pageNo 　ページNo
     * @param titleResId    タイトル
     * @param messageResId  メッセージ
     */
    private void setPageTexts( String pageNo, int titleResId, int messageResId ) {
        // Looks the three TextViews up again on each call; the title and message come from string
        // resources while the counter is a plain string.
        TextView titleView = (TextView) findViewById( R.id.title );
        TextView messageView = (TextView) findViewById( R.id.message );
        TextView pageNoView =  (TextView) findViewById( R.id.pageNo );
        titleView.setText( titleResId );
        messageView.setText( messageResId );
        pageNoView.setText( pageNo );
    }

    public static boolean isTutorialFinished( Context context ) {
        // True for a stored value of 12 or more, which covers the closing page, any later value
        // and the skip value 99; 0 is used when nothing is stored.
        return PreferenceManager.getDefaultSharedPreferences( context ).getInt( "TutorialNo", 0 ) > 11;
    }

    static void saveProgress( Context context, int pageNo ) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( context );
        // Convenience wrapper that resolves the default SharedPreferences from a Context.
        writeProgress( prefs, pageNo );
    }

    static void writeProgress( SharedPreferences prefs, int pageNo ) {
        // Uses asynchronous apply, unlike the blocking commit used inside the activity, so the
        // value may not yet be on disk when this returns.
        prefs.edit().putInt( "TutorialNo", pageNo ).apply();
    }
}
