/*
 * Stand-in for the Android support library's action bar, under its shrunk name: only the title.
 */
package android.support.v7.a;

import android.app.Activity;

public class a {

    private final Activity activity;

    a(Activity activity) {
        this.activity = activity;
    }

    public void a(CharSequence title) {
        activity.setTitle(title);
    }
}
