/*
 * Drives the color picker DialogFragment from the launcher. start() presets two preferences, the
 * second binding slot 1 to Settings. open() clicks that slot and returns result code 37 for the
 * started settings intent, and picker() finds the dialog by the fragment tag ColorPicker. The
 * tests check that the window is fullscreen, that sliders moved to 0 and back keep pure blue, and
 * that both swatches and the hex text survive recreation.
 */
package jp.dranelix.app.naplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import jp.dranelix.app.memoflowy.MFMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogFragmentTest {

    /** The memo background picker, as the launcher opens it when its settings answer 37. */
    private static Dialog open(ActivityController<MFMainActivity> c) {
        MFMainActivity a = c.get();
        a.findViewById(R.id.slot1).performClick();
        // receiveResult hands the started intent back with code 37. Idling the main looper lets
        // the dialog's fragment transaction run before picker() looks it up.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 37, null);
        ShadowLooper.idleMainLooper();
        return picker(a);
    }

    private static Dialog picker(MFMainActivity a) {
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag("ColorPicker")).getDialog();
    }

    private static ActivityController<MFMainActivity> start() {
        // The preferences are committed, a synchronous write, before setup so the launcher reads
        // them when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("TutorialNo", 12).putString("ButtonSetting_1", "Settings").commit();
        return Robolectric.buildActivity(MFMainActivity.class).setup();
    }

    private static void drag(SeekBar bar, int progress) {
        // Maps progress to an x inside the padded track as left padding plus track width times
        // progress over max. For example, with padding 16 on each side, width 232 and max 100, a
        // progress of 100 gives 16 + 200 = 216.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        // A down and up at the same point set the progress to that position.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void pickerIsFullscreenAndSlidersKeepTheHue() {
        Dialog d = open(start());
        assertTrue((d.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        EditText hex = d.findViewById(R.id.Input_Color);
        hex.setText("0000FF");
        SeekBar s = d.findViewById(R.id.Slider_S), v = d.findViewById(R.id.Slider_V);
        // At 0, saturation or value leaves no hue in RGB. Reading 0000FF after moving back to 100
        // shows that the picker keeps the hue apart from the RGB text.
        drag(s, 0);
        drag(s, 100);
        assertEquals("0000FF", hex.getText().toString());
        drag(v, 0);
        drag(v, 100);
        assertEquals("0000FF", hex.getText().toString());
    }

    @Test
    public void pickerKeepsItsColorsAfterRotation() {
        ActivityController<MFMainActivity> c = start();
        Dialog d = open(c);
        int initial = ((ColorDrawable) d.findViewById(R.id.Default_Color).getBackground()).getColor();
        d.findViewById(R.id.ColorPicker_Palett02).performClick();
        // recreate rebuilds the activity and restores its fragments, so the dialog must be fetched
        // again from the new instance.
        c.recreate();
        d = picker(c.get());
        assertEquals(initial, ((ColorDrawable) d.findViewById(R.id.Default_Color).getBackground()).getColor());
        assertEquals(initial, ((ColorDrawable) d.findViewById(R.id.Now_Color).getBackground()).getColor());
        assertEquals("E91E63", ((EditText) d.findViewById(R.id.Input_Color)).getText().toString());
    }
}
