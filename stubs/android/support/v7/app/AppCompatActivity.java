/*
 * Stand-in for the Android support library's AppCompatActivity (the support library is not served
 * by any registry here). It keeps the toolbar set as the action bar and hands out an action-bar
 * stand-in for it.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    private Toolbar toolbar;

    public void setSupportActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public ActionBar getSupportActionBar() {
        return toolbar == null ? null : new ActionBar(this);
    }
}
