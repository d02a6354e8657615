/*
 * Stand-in for the Android support library's activity base class, under the shrunk name the app
 * uses (the support library is not served by any registry here). It keeps the toolbar set as the
 * action bar and hands out an action-bar stand-in for it.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class ag extends Activity {

    private Toolbar toolbar;

    public void a(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public a g() {
        return toolbar == null ? null : new a(this);
    }
}
