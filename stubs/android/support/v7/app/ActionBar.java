// Stand-in for the Android support library's ActionBar: wraps the framework action bar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayShowTitleEnabled(boolean b) { bar.setDisplayShowTitleEnabled(b); }
    public void setDisplayHomeAsUpEnabled(boolean b) { bar.setDisplayHomeAsUpEnabled(b); }
    public void setHomeButtonEnabled(boolean b) { bar.setHomeButtonEnabled(b); }
}
