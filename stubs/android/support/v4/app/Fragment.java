// Stand-in for the Android support library's v4 Fragment: the framework Fragment under the support name.
package android.support.v4.app;

/**
 * Unlike the support library's, this is a framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
