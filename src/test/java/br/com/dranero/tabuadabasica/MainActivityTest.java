/*
 * UI tests of MainActivity under Robolectric: seeded preferences shown in the toolbar and drawer,
 * drawer rows and back handling, the profile dialog's name check and avatar save, and the daily
 * reminder alarm end to end through NotificationPublisher. Each test seeds the default shared
 * preferences before setupActivity, which runs create, start and resume, so the screen reads them
 * on start.
 */
package br.com.dranero.tabuadabasica;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    private static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The drawer's row with the given title; it is listed only while the drawer shows. */
    static View row(View drawer, String title) {
        // Depth-first search for a TextView whose whole text equals the title; returns null when
        // none matches.
        if (drawer instanceof TextView && ((TextView) drawer).getText().toString().equals(title)) {
            return drawer;
        }
        for (int i = 0; drawer instanceof ViewGroup && i < ((ViewGroup) drawer).getChildCount(); i++) {
            View found = row(((ViewGroup) drawer).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void startShowsTheStoredProfileAndSairFinishes() {
        // Written before the activity starts, since it reads the profile while starting.
        prefs.edit().putString("usuario_nome", "Ana").putInt("usuario_level", 3).putInt("usuario_xp", 50)
                .putInt("usuario_total_pontos", 120).putInt("usuario_dias_seguidos", 12).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Versão 2.2.2", text(main.getWindow().getDecorView(), R.id.main_lbl_versao));
        assertEquals("Ana", text(main.findViewById(R.id.nav_view), R.id.main_nav_lbl_nome));
        assertEquals("Nível 3", text(main.findViewById(R.id.nav_view), R.id.main_nav_lbl_lvl));
        // xp against the amount for the level: 50 of 300 at level 3, the same threshold
        // GameDataTest's level-up relies on.
        assertEquals("50/300", text(main.findViewById(R.id.nav_view), R.id.main_nav_lbl_progress));
        assertEquals("120", text(main.findViewById(R.id.toolbar), R.id.bar_lbl_total_pontos));
        assertEquals("12 dias seguidos", text(main.findViewById(R.id.toolbar), R.id.bar_lbl_dias_seguidos));
        // 12 is shown against 25, which is also where GameDataTest's next multiplier band begins.
        assertEquals("12/25", text(main.findViewById(R.id.toolbar), R.id.bar_lbl_total_dias));

        main.findViewById(R.id.main_btn_sair).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerListsRecordsAndItsItemsWork() {
        // Only first place is seeded; the other places read as 0.
        prefs.edit().putInt("record_1_pontos", 70).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View drawer = main.findViewById(R.id.nav_view);
        assertFalse(drawer.isShown());

        // A click on the toolbar opens the drawer.
        main.findViewById(R.id.toolbar).performClick();
        assertTrue(drawer.isShown());
        assertTrue(row(drawer, "1º: 70 pontos") != null && row(drawer, "2º: 0 pontos") != null);
        assertTrue(row(drawer, "Outros apps") != null);

        // Rating opens an ACTION_VIEW market link and closes the drawer.
        row(drawer, "Avaliar").performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        assertFalse(drawer.isShown());

        main.findViewById(R.id.toolbar).performClick();
        // Back with the drawer open only closes it; the activity keeps running.
        main.onBackPressed();
        assertFalse(drawer.isShown());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.toolbar).performClick();
        row(drawer, "Sair").performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileDialogNeedsANameThenSavesNameAndAvatar() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_nav_imageView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.dialog_categorias_edt_nome);

        // An empty name shows a toast, stores nothing and keeps the dialog open.
        name.setText("");
        dialog.findViewById(R.id.dialog_categorias_btn_confirmar).performClick();
        assertEquals("Digite seu nome", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("usuario_nome"));
        assertTrue(dialog.isShowing());

        name.setText("Bia");
        ((GridView) dialog.findViewById(R.id.dialog_categorias_gridView)).performItemClick(null, 5, 5);
        // The grid position is stored as it is: position 5 is saved as 5 and shows drawable
        // avatar6.
        dialog.findViewById(R.id.dialog_categorias_btn_confirmar).performClick();
        assertEquals("Bia", prefs.getString("usuario_nome", null));
        assertEquals(5, prefs.getInt("usuario_foto", -1));
        assertEquals("Bia", text(main.findViewById(R.id.nav_view), R.id.main_nav_lbl_nome));
        Drawable avatar = ((ImageView) main.findViewById(R.id.main_nav_imageView)).getDrawable();
        assertEquals(R.drawable.avatar6, shadowOf(avatar).getCreatedFromResId());
        // A valid save also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dailyAlarmPostsAReminderThatOpensTheApp() throws Exception {
        // Taken before start to bound the first trigger time from below.
        long before = System.currentTimeMillis();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Repeats daily, and the first reminder comes no sooner than a day after start, not at
        // once.
        assertTrue("the first reminder is a day away", alarm.triggerAtTime >= before + AlarmManager.INTERVAL_DAY);

        // Fires the alarm's PendingIntent; idling the main looper then delivers the broadcast to
        // the receiver.
        alarm.operation.send();
        shadowOf(main.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is the reminder; its title is the app name and a tap opens
        // MainActivity.
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Tabuada Básica", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
