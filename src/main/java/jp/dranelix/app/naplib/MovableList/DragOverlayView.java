/*
 * Floats a half-transparent bitmap copy of a list row in its own window so the copy can follow a
 * drag. show records the touch point and the row's window location, draws the row into a bitmap
 * and adds this view to the WindowManager. updateY then moves the copy vertically only, and hide
 * removes it. The attached flag pairs each add with one remove, so repeated show or hide calls
 * neither add twice nor remove a view that is not attached.
 */
package jp.dranelix.app.naplib.MovableList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

class DragOverlayView extends ImageView {

	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

	// Alpha and color of the view hovering the dragged item:
	private static final int OVERLAY_COLOR = Color.argb (0x80, 0xFF, 0xFF, 0xFF);

	private boolean attached = false;

	/**
	 * Touch coordinates at the moment show was called; later positions move the copy by the
	 * finger's displacement from these.
	 */
	private int offsetX, offsetY;
	/**
	 * Top-left of the dragged row in its window; it must be filled before any layout call, since
	 * both layout methods add it.
	 */
	private int[] location = new int [2];

	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;

	DragOverlayView (Context context) {
		super (context);
		this.windowManager = (WindowManager) context.getSystemService (Context.WINDOW_SERVICE);
		initLayoutParams();
	}

	void show (int x, int y, View item) {
		// Adding a view that is already attached to the WindowManager throws, so a second show
		// first detaches the old copy.
		if (attached) {
			hide();
		}
		offsetX = x;
		offsetY = y;
		item.getLocationInWindow (location);
		captureSnapshot (item);
		updatePosition (x, y);
		windowManager.addView (this, layoutParams);
		attached = true;
	}

	void updateY (int y) {
		// Only Y follows the finger; X keeps the value show set.
		if (!attached) return;
		layoutY (y);
		windowManager.updateViewLayout (this, layoutParams);
	}

	void hide () {
		if (!attached) return;
		windowManager.removeView (this);
		attached = false;
	}

	// Creates an overlay copy from a view:
	private void captureSnapshot (View item) {
		// Draw the view into a bitmap.
		final Bitmap bitmap = Bitmap.createBitmap (item.getWidth (), item.getHeight (), BITMAP_CONFIG);
		// The bitmap takes the row's current size, so a row not yet laid out (width or height
		// zero) makes createBitmap throw.
		final Canvas canvas = new Canvas ();
		canvas.setBitmap (bitmap);
		item.draw (canvas);
		// Display copied view.
		setImageBitmap (bitmap);
		setBackgroundColor (OVERLAY_COLOR);
	}

	// Initializes the dragged view parameters describing its placement
	// within the window manager.
	private void initLayoutParams () {
		layoutParams = new WindowManager.LayoutParams ();
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable and not touchable, so touch events keep reaching the list underneath; the
		// layout flags let the copy be placed anywhere, even beyond the screen edges.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
			| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
			| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
			| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = 0;
	}

	private void updatePosition(int x, int y) {
		layoutX (x);
		layoutY (y);
	}

	private void layoutY (int y) {
		// Row top plus finger movement, shifted up 32 pixels: row at 200, touch down at 50, finger
		// now at 80 gives 200 + 80 - 50 - 32 = 198.
		layoutParams.y = (location [1] + y - offsetY) - 32;
	}

	private void layoutX (int x) {
		layoutParams.x = (location [0] + x - offsetX);
	}
}
