/*
 * Stand-in for the Android support library's ActionBarDrawerToggle. A tap on the toolbar opens or
 * closes the drawer; the toolbar's content description tells what a tap does.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener, View.OnClickListener {

    private final Activity activity;
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDesc;
    private final int closeDesc;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDesc, int closeDesc) {
        this.activity = activity;
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openDesc = openDesc;
        this.closeDesc = closeDesc;
    }

    public void syncState() {
        // The whole toolbar takes the tap in this stub, while the library's toggle listens only on
        // the toolbar's navigation button.
        toolbar.setOnClickListener(this);
        toolbar.setContentDescription(activity.getString(drawer.isDrawerOpen(GravityCompat.START) ? closeDesc : openDesc));
    }

    @Override
    public void onClick(View v) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        toolbar.setContentDescription(activity.getString(closeDesc));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        toolbar.setContentDescription(activity.getString(openDesc));
    }
}
