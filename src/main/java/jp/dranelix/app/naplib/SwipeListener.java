/*
 * Turns touches on a view into swipe callbacks. The constructor installs a touch listener that
 * records where a press starts and ends. On release, handleSwipe compares the distances with the
 * thresholds and calls the matching hooks, which subclasses override.
 */
package jp.dranelix.app.naplib;

import android.view.MotionEvent;
import android.view.View;

@SuppressWarnings("unused")
public abstract class SwipeListener {
  private float              downX, downY, upX, upY;
  private float              horizontalThreshold= 150;
  private float              verticalThreshold= 150;

  public SwipeListener( final View view, final float horizontalThreshold, final float verticalThreshold ) {
    this.horizontalThreshold = horizontalThreshold;
    this.verticalThreshold = verticalThreshold;
    view.setOnTouchListener( new View.OnTouchListener() {
      @Override
      public boolean onTouch(final View view, final MotionEvent motionEvent ) {
        switch(motionEvent.getAction() ) {
          case MotionEvent.ACTION_DOWN:
            downX = motionEvent.getX();
            downY = motionEvent.getY();
            // Returning false leaves the event to the view's own touch handling; ACTION_UP reaches
            // this listener only if that handling takes the gesture.
            return false;
          case MotionEvent.ACTION_UP:
            upX = motionEvent.getX();
            upY = motionEvent.getY();
            return SwipeListener.this.handleSwipe(view );
          default:
        }
        return false;
      }
    } );
  }

  private boolean handleSwipe(final View view) {
    // Checks run left, right, up, down, and the first one past its threshold decides, even if its
    // hooks return false. For example, down (400,100) to up (200,300) counts as a left swipe. A
    // distance must exceed the threshold, not equal it, and up means y decreasing.
    if(downX > upX && downX - upX > horizontalThreshold ) {
      // Direction codes are 0 left, 1 right, 2 up and 3 down. A true result from onSwipeDirection
      // skips the named hook.
      return onSwipeDirection(0) || onSwipeLeft(view);
    }
    if(upX > downX && upX - downX > horizontalThreshold ) {
      return onSwipeDirection(1) || onSwipeRight(view);
    }
    if( downY > upY && downY - upY > verticalThreshold) {
      return onSwipeDirection( 2 ) || onSwipeUp(view);
    }
    if(upY > downY&&  upY - downY > verticalThreshold) {
      return onSwipeDirection( 3 ) || onSwipeDown(view);
    }
    return false;
  }

  public boolean onSwipeDirection(final int direction ) { return false; }
  public boolean onSwipeLeft( final View view ) { return false; }
  public boolean onSwipeRight( final View view ) { return false; }
  public boolean onSwipeUp( final View view ) { return false; }
  public boolean onSwipeDown( final View view ) { return false; }
}
