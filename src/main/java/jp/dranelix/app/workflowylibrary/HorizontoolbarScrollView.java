/*
 * Horizontal toolbar that places a row of caller-supplied buttons inside a horizontal scroller
 * between two narrow arrow buttons, showing each arrow only while content lies beyond that end.
 * Arrow visibility is set in two places. A one-shot global layout listener sizes it up after the
 * first layout, and again after setButtons clears the initialized flag. A scroll listener on the
 * inner scroller toggles it as the user scrolls. Tapping an arrow jumps the scroller to that end,
 * and the layout listener is re-registered on each attach and removed on detach.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import jp.dranelix.app.naplib.UiUtils;

public class HorizontoolbarScrollView extends LinearLayout {

    private ObservableScrollView scrollView;
    private LinearLayout buttonContainer;
    private ImageButton leftArrow;
    private ImageButton rightArrow;
    /**
     * Kept in a field so that initViews, onAttachedToWindow and onDetachedFromWindow all add and
     * remove this same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener scrollListener;
    /**
     * False means the next global layout must recompute arrow visibility; the layout listener sets
     * it true and setButtons resets it to false.
     */
    private boolean initialized = false;


    // **********************************************************************
    // Constructor
    // **********************************************************************

    public HorizontoolbarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    // **********************************************************************
    // View Building
    // **********************************************************************

    private void initViews(Context context) {

        // Layout settings
        setOrientation(HORIZONTAL);

        // Init each items
        leftArrow = createArrowButton(context, R.drawable.scrollarrow_left);
        rightArrow = createArrowButton(context, R.drawable.scrollarrow_right);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToStart();
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToEnd();
            }
        });

        buttonContainer = createButtonBar(context);
        // The arrows are built before the scroller because createScrollView reads leftArrow
        // directly, both for the offset and inside its scroll listener.
        scrollView = createScrollView(context);

        // Put together
        scrollView.addView(buttonContainer);
        addView(leftArrow);
        addView(scrollView);
        addView(rightArrow);

        // Hide arrow buttons
        leftArrow.setVisibility(GONE);
        rightArrow.setVisibility(GONE);

        // Init calculation
        scrollListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (initialized) return;
                if (scrollView.getWidth() == 0) return; // Not laid out yet
                initialized = true;

                // Hide arrow buttons
                leftArrow.setVisibility(GONE);
                rightArrow.setVisibility(GONE);

                int currentScroll = scrollView.getScrollX();

                // Left arrow only when scrolled away from the left end
                if (currentScroll == 0) {
                    leftArrow.setVisibility(GONE);
                } else {
                    leftArrow.setVisibility(VISIBLE);
                }

                // Right arrow only when more content remains on the right
                if (currentScroll + scrollView.getWidth() >= buttonContainer.getWidth()) {
                    rightArrow.setVisibility(GONE);
                } else {
                    rightArrow.setVisibility(VISIBLE);
                }
            }
        };
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollListener);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hand the listener to the new window once (the scroll view joins it after this view)
        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(scrollListener);
        observer.addOnGlobalLayoutListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The window's observer would otherwise keep this toolbar
        getViewTreeObserver().removeOnGlobalLayoutListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private LinearLayout createButtonBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        // Wrap-content width lets the row grow wider than the viewport, which is what gives the
        // scroller something to scroll.
        bar.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.setOrientation(HORIZONTAL);

        bar.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_item));
        // Dividers appear before the first button, between buttons and after the last one; the 100
        // px divider padding insets each divider at its top and bottom.
        bar.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        bar.setDividerPadding(100);
        return bar;
    }

    private ObservableScrollView createScrollView(Context context) {
        ObservableScrollView scroll = new ObservableScrollView(context);
        // Weight 1 lets the scroller take whatever width is left between the two arrows.
        scroll.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        scroll.setOffset(leftArrow.getWidth());
        scroll.setHorizontalScrollBarEnabled(false);

        // Toggle arrow buttons at the scroll ends
        scroll.setListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(ObservableScrollView v, int l) {
                // Left end check
                int leftArrowWidth = leftArrow.getWidth();
                if (leftArrow.getVisibility() == VISIBLE) {
                    // Each toggle also scrolls by that arrow's width to offset the viewport
                    // growing or shrinking by the same amount. With a 30 px arrow and l = 20, the
                    // left arrow hides and the scroller is asked for -10, which
                    // HorizontalScrollView clamps to 0.
                    if (l <= leftArrowWidth) {
                        leftArrow.setVisibility(GONE);
                        // scrollTo inside this callback re-enters onScrolled with the new
                        // position, and the visibility just set decides which branch that second
                        // pass takes.
                        v.scrollTo(l - leftArrowWidth, 0);
                    }
                } else {
                    if (l > 0) {
                        leftArrow.setVisibility(VISIBLE);
                        v.scrollTo(l + leftArrowWidth, 0);
                    }
                }

                // Right end check
                int linearLayoutWidth = v.getChildAt(0).getWidth();
                int rightArrowWidth = rightArrow.getWidth();
                if (rightArrow.getVisibility() == VISIBLE) {
                    // A visible right arrow hides once the viewport plus the arrow's own width
                    // would reach the end of the button row.
                    if (l + v.getWidth() + rightArrowWidth >= linearLayoutWidth) {
                        rightArrow.setVisibility(GONE);
                        v.scrollTo(l + rightArrowWidth, 0);
                    }
                } else {
                    // A hidden right arrow comes back as soon as the viewport no longer reaches
                    // the row's end.
                    if (l + v.getWidth() < linearLayoutWidth) {
                        rightArrow.setVisibility(VISIBLE);
                        v.scrollTo(l - rightArrowWidth, 0);
                    }
                }
            }
        });
        return scroll;
    }

    private static class ObservableScrollView extends HorizontalScrollView {

        private interface OnScrollChangedListener {
            void onScrolled(ObservableScrollView v, int l);
        }

        private OnScrollChangedListener listener;
        private int offset = 0;

        public ObservableScrollView(Context context) {
            super(context);
        }

        public void setListener(OnScrollChangedListener listener) {
            this.listener = listener;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // The listener must be set before the first scroll change; createScrollView sets it
            // right after construction.
            listener.onScrolled(this, l);
        }
    }

    private ImageButton createArrowButton(Context context, int resourceID) {
        ImageButton btn = new ImageButton(context);
        btn.setImageResource(resourceID);
        btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Arrows are 10 dp wide and as tall as the toolbar; zero padding and a transparent
        // background keep the image within that narrow width.
        btn.setLayoutParams(new LayoutParams(UiUtils.dpToPx(context, 10), LayoutParams.MATCH_PARENT));
        btn.setPadding(0, 0, 0, 0);
        btn.setBackgroundColor(0x00000000);
        return btn;
    }


    // **********************************************************************
    // Interface
    // **********************************************************************

    public void setButtons(List<View> buttons) {
        // Add buttons
        buttonContainer.removeAllViews();
        // Buttons are added in list order after all earlier ones are removed, and an empty list
        // leaves the row empty. Arrow visibility is recomputed on the next global layout, not
        // immediately, and the scroll position is left as it was.
        for(View button : buttons) {
            buttonContainer.addView(button);
        }

        // Observer re-enable
        initialized = false;
    }


    // **********************************************************************
    // Feature
    // **********************************************************************

    private void scrollToStart() {
        scrollView.scrollTo(0, 0);
    }

    private void scrollToEnd() {
        // Asking for the row's full width overshoots, and HorizontalScrollView clamps it to the
        // largest valid scroll.
        scrollView.scrollTo(buttonContainer.getWidth(), 0);
    }

}
