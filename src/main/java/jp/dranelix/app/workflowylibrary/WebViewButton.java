/*
 * An ImageButton that follows a WFWebView's select mode. setWebView registers the button as a
 * listener, and each "isSelectMode" event swaps the background fill and the icon tint between the
 * two colours stored by applyColor. applyColor should run before the first event, otherwise both
 * colours are 0, and the background must be a GradientDrawable for the cast to work.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageButton;

/**
 * Toolbar button that follows the WebView's select mode: colours swap while it is on.
 */
public class WebViewButton extends ImageButton implements WFWebView.StateListener {
    private int buttonColor;
    private int textColor;

    public WebViewButton(Context context) {
        super(context);
    }

    public void setWebView(WFWebView webView) {
        // With a null web view the button never registers and keeps its first colours.
        if (webView != null) {
            webView.addListener(this);
        }
    }

    public void applyColor(int buttonColor, int textColor) {
        this.buttonColor = buttonColor;
        this.textColor = textColor;
    }

    @Override
    public void onStateChanged(String event, Object param) {
        if ("isSelectMode".equals(event)) {
            // The param must be a Boolean for this event. When on, the fill takes textColor and
            // the icon takes buttonColor; when off, they go back the other way.
            boolean on = (Boolean) param;
            ((GradientDrawable) getBackground()).setColor(on ? textColor : buttonColor);
            setColorFilter(on ? buttonColor : textColor);
        }
    }
}
