/*
 * Stand-in for the Android support library's navigation item listener, under its shrunk name.
 */
package android.support.design.widget;

import android.view.MenuItem;

public interface as {

    boolean a(MenuItem item);
}
