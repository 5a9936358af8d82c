// Stand-in for the support library's obfuscated class "c" (a permission check like ContextCompat.checkSelfPermission).
package android.support.v4.a;

import android.content.Context;

public class c {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
