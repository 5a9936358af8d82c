// Stand-in for the support library's obfuscated image view class "r": a framework ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.widget.ImageView;

public class r extends ImageView {
    public r(Context context) {
        super(context);
    }
}
