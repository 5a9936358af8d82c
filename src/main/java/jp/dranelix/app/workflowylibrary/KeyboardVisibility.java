/*
 * Reports soft keyboard open and close changes for a view by comparing the display height with the
 * bottom edge of the view inside the window's visible frame, on every global layout.
 */
package jp.dranelix.app.workflowylibrary;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibility {

    public static final void addKeyboardListener(final View view, final OnKeyboardVisibilityListener listener) {
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleRect = new Rect();
            private boolean keyboardOpen;

            @Override
            public void onGlobalLayout() {
                // The view's context must be an Activity, or this cast throws.
                final Activity activity = (Activity) view.getContext();
                final int visibleTop = getVisibleTop(activity);
                final Display display = activity.getWindowManager().getDefaultDisplay();
                final Point p = new Point();
                display.getSize(p);

                // The keyboard counts as open when more than 100 px of the display lies below the
                // view. For example, a 1920 px display, a visible top of 72 and a view height of
                // 1000 leave 848 px, so it is open.
                boolean keyboardOpenNow = p.y - (visibleTop + view.getHeight()) > 100;
                // The listener fires only on a change; keyboardOpen starts false, so nothing is
                // reported until the first opening.
                if (keyboardOpenNow == keyboardOpen) return;

                keyboardOpen = keyboardOpenNow;
                listener.onKeyboardVisibilityChanged(keyboardOpenNow);
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private static int getVisibleTop(Activity activity) {
        final Rect visibleRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.top;
    }

    public interface OnKeyboardVisibilityListener {
        public void onKeyboardVisibilityChanged(boolean opened);
    }

}
