/*
 * Smoke run that prints the app's visible text: it resolves the launcher activity through the
 * package manager, drives it to resumed under Robolectric, prints every shown non-empty TextView,
 * then opens the drawer and prints that panel. Nothing is asserted; it fails only if a step
 * throws.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, the host, starts the manifest's launcher activity to resumed and this
 * prints what its screen shows, then what the drawer shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = activity.getWindow().getDecorView();

        System.out.println("== " + activity.getTitle() + " ==");
        print(root);
        // The next line throws a NullPointerException if the screen has no DrawerLayout.
        DrawerLayout drawer = find(root);
        drawer.openDrawer(GravityCompat.START);
        System.out.println("== drawer ==");
        // The drawer panel is the DrawerLayout's last child, after the main content.
        print(drawer.getChildAt(drawer.getChildCount() - 1));
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so the closed drawer's
        // text is left out of the first print.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static DrawerLayout find(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        // Depth-first; the first DrawerLayout found wins, and a view that is not a group skips the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DrawerLayout found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
