/*
 * Stand-in for a rating-prompt library under its shrunk name. The prompt it stands for sends the
 * player to the store app, which this host does not have, so it never shows.
 */
package a.a.a;

import android.content.Context;

public class a_2 {

    public static void b(int value) {
    }

    public static void a(int value) {
    }

    public static void a() {
    }

    public static void a(Context context, int a, int b, int c, int d) {
    }
}
