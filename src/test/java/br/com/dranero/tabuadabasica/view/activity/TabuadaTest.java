/*
 * Robolectric tests for the screen that builds a multiplication table row by row
 * (MontarTabuadaActivity) and the screen that lists one (TabuadaActivity). Swipes are simulated by
 * handing touch events straight to the layout's registered touch listener, not by dispatching them
 * through the view tree. The building test checks the answer rows, the info dialog, focus moves,
 * validation and the XP award, and the listing test checks the rows and how the table number
 * wraps.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dranero.tabuadabasica.GameData;
import br.com.dranero.tabuadabasica.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabuadaTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A sideways swipe on the layout, from x = from to x = to. */
    static void swipe(View layout, float from, float to) {
        // The shadow returns the listener the activity set. It gets a down at x = from and an up
        // 10 ms later at x = to, both at y = 100.
        View.OnTouchListener listener = shadowOf(layout).getOnTouchListener();
        listener.onTouch(layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        listener.onTouch(layout, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, to, 100, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Answer rows are numbered 1 to 10 and found by the resource name monta_tabuada_edt_<row>.
     */
    private EditText answer(Activity activity, int row) {
        return (EditText) activity.findViewById(context.getResources().getIdentifier(
                "monta_tabuada_edt_" + row, "id", context.getPackageName()));
    }

    @Test
    public void montarTabuadaChecksTheAnswersAndSwipesTables() {
        GameData.loadUserProfile(context);
        MontarTabuadaActivity montar = Robolectric.setupActivity(MontarTabuadaActivity.class);
        // A non-zero height shows that the rows were laid out.
        assertTrue(((View) answer(montar, 10).getParent()).getHeight() > 0);
        // Dismissing the first-run info dialog with "não" writes info_tabuada as false.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_info_btn_nao).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("info_tabuada", true));

        answer(montar, 1).setText("1");
        // A leftward swipe moves from table 1 to table 2 and clears what was typed.
        swipe(montar.findViewById(R.id.monta_tabuada_layout_principal), 400, 200);
        assertEquals("Tabuada do 2", text(montar, R.id.monta_tabuada_lbl_des_tabuada));
        assertEquals("", answer(montar, 1).getText().toString());

        // Enter on a row moves the focus to the next row.
        answer(montar, 1).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(answer(montar, 2).hasFocus());

        for (int row = 1; row <= 10; row++) {
            answer(montar, row).setText("" + 2 * row);
        }
        // Every row except row 3 gets 2 × row; validating puts the focus on the wrong row.
        answer(montar, 3).setText("7");
        montar.findViewById(R.id.monta_tabuada_lbl_validar).performClick();
        assertTrue(answer(montar, 3).hasFocus());

        answer(montar, 3).setText("6");
        montar.findViewById(R.id.monta_tabuada_lbl_validar).performClick();
        // After one failed check, ten right answers give 9 points and 9 XP, and the rows are
        // locked.
        assertEquals("Você fez 9 pontos! Quase lá!", text(montar, R.id.monta_tabuada_lbl_validar));
        assertEquals(9, GameData.user.getXp());
        assertFalse(answer(montar, 1).isEnabled());
    }

    @Test
    public void verTabuadaListsTheTableAndWraps() {
        TabuadaActivity ver = Robolectric.setupActivity(TabuadaActivity.class);
        ListView list = (ListView) ver.findViewById(R.id.tabuada_listview);
        assertTrue(list.getHeight() > 0);
        // The screen opens on table 1, so the item at index 2 is "1 X 3 = 3".
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("1 X 3 = 3", list.getAdapter().getItem(2));

        View layout = ver.findViewById(R.id.tabuada_layout_principal);
        // A rightward swipe from table 1 wraps to table 10, and a leftward swipe from 10 wraps
        // back to 1.
        swipe(layout, 100, 300);
        assertEquals("Tabuada do 10", text(ver, R.id.tabuada_lbl_des_tabuada));
        assertEquals("10 X 10 = 100", list.getAdapter().getItem(9));
        swipe(layout, 300, 100);
        assertEquals("Tabuada do 1", text(ver, R.id.tabuada_lbl_des_tabuada));
    }
}
