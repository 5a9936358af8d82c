/*
 * Returns the size of the activity's default display in pixels, filled by Display.getSize into a
 * new Point with x as width and y as height.
 */
package jp.dranelix.app.naplib;

import android.app.Activity;
import android.graphics.Point;

public class DisplayUtils {

    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
