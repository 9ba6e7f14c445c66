/*
 * Stand-in for android.support.v7.app.ActionBar (Android support library v7 appcompat): the
 * activity's title bar, handed on to the framework's own android.app.ActionBar.
 */
package android.support.v7.app;

public class ActionBar {

    private final android.app.ActionBar mBar;

    ActionBar(android.app.ActionBar bar) {
        mBar = bar;
    }

    public void hide() {
        mBar.hide();
    }

    public void show() {
        mBar.show();
    }

    public boolean isShowing() {
        return mBar.isShowing();
    }
}
