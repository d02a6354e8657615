/*
 * Robolectric tests that drive FaseActivity and ParabensActivity through their buttons, keypad,
 * dialogs and timer, and check both the screens and the static fields of GameData. Each test sets
 * GameData fields first, then builds the activity with start(mode), which keeps the controller and
 * activity in fields for the helpers below. Because GameData is static and outlives a test,
 * loadProfile resets the profile and phaseTime before every test. Mode 1 shows six option cards
 * and mode 2 shows the numeric keypad; both score through the same congratulations layout.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import br.com.dranero.tabuadabasica.GameData;
import br.com.dranero.tabuadabasica.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaseActivityTest {

    /**
     * Robolectric's application, used for resource lookups and for the default shared preferences
     * where records are stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private FaseActivity fase;
    private ActivityController<FaseActivity> controller;

    @Before
    public void loadProfile() {
        // timerRunsOutAndEndsThePhase is the only test that sets phaseTime to a positive value.
        GameData.loadUserProfile(context);
        GameData.phaseTime = 0;
    }

    private FaseActivity start(int mode) {
        // The mode must be set before setup() runs create, start and resume, so the screen is
        // built for that mode.
        GameData.mode = mode;
        controller = Robolectric.buildActivity(FaseActivity.class).setup();
        fase = controller.get();
        return fase;
    }

    private String calc() {
        return fase.calcLabel.getText().toString();
    }

    private int id(String name) {
        // Builds ids from names such as fase_btn_opc3; getIdentifier gives 0 for a name that is
        // not a resource.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void tap(String key) {
        fase.findViewById(id("teclado_numerico_btn_" + key)).performClick();
    }

    private void type(int number) {
        // Taps one key per decimal digit, so 124 taps 1, 2 and 4; the number is expected to be
        // non-negative.
        for (char digit : String.valueOf(number).toCharArray()) {
            tap(String.valueOf(digit));
        }
    }

    @Test
    public void optionsModeScoresTheRightCardAndEndsThePhase() {
        // Presetting 1000 lets the next assertion show that start() overwrote the start time.
        GameData.timeStart = 1000;
        start(1);
        assertTrue("a new phase's time counts from its own start", GameData.timeStart > 1000);
        int answer = fase.answer;
        int right = 0;
        int wrong = 0;
        // The card whose label equals the answer becomes right, and the last card that does not
        // becomes wrong; this assumes exactly one card holds the answer.
        for (int i = 1; i <= 6; i++) {
            int value = Integer.parseInt(((TextView) fase.findViewById(id("fase_lbl_opc" + i))).getText().toString());
            if (value == answer) right = i; else wrong = i;
        }

        // A wrong card is disabled, greyed out and counted as one error.
        fase.findViewById(id("fase_btn_opc" + wrong)).performClick();
        assertFalse(fase.findViewById(id("fase_btn_opc" + wrong)).isEnabled());
        assertEquals(context.getColor(R.color.cinza), ((TextView) fase.findViewById(id("fase_lbl_opc" + wrong))).getCurrentTextColor());
        assertEquals(1, fase.errors);

        fase.findViewById(id("fase_btn_opc" + right)).performClick();
        assertEquals(View.VISIBLE, fase.findViewById(R.id.fase_layout_parabens).getVisibility());
        assertEquals(calc().replace("?", "" + answer), ((TextView) fase.findViewById(R.id.fase_lbl_parabens_calculo)).getText().toString());
        // One error before the right card leaves 8 points, and keypadModeChecksTheTypedNumber
        // expects the same after one wrong entry.
        assertEquals(8, GameData.points);

        // A tap on the main layout hides the congratulations and asks a new question ending in "=
        // ?".
        fase.mainLayout.performClick();
        assertEquals(View.INVISIBLE, fase.findViewById(R.id.fase_layout_parabens).getVisibility());
        assertTrue(calc().endsWith("= ?"));

        // Confirming exit with points scored opens the results screen and stores the 8 points
        // under record_1_pontos.
        fase.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_info_btn_ok).performClick();
        assertEquals(ParabensActivity.class.getName(), shadowOf(fase).getNextStartedActivity().getComponent().getClassName());
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(context).getInt("record_1_pontos", 0));
    }

    @Test
    public void exitDialogCancelGoesOnAndZeroPointsCloses() {
        start(1);
        fase.onBackPressed();
        assertTrue(fase.blocked);
        // A pause and resume while the exit dialog is open must not unblock play.
        controller.pause().resume();
        assertTrue("play stays blocked behind the open dialog", fase.blocked);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_info_btn_nao).performClick();
        assertFalse(fase.blocked);
        assertFalse(fase.isFinishing());

        fase.onBackPressed();
        // With zero points, confirming exit only finishes the screen and starts no results
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_info_btn_ok).performClick();
        assertTrue(fase.isFinishing());
        assertEquals(null, shadowOf(fase).getNextStartedActivity());
    }

    @Test
    public void keypadModeChecksTheTypedNumber() {
        start(2);
        assertEquals(View.VISIBLE, fase.findViewById(R.id.teclado_numerico_root).getVisibility());
        String question = calc();

        // OK with nothing typed changes neither the question nor the error count.
        tap("ok");
        assertEquals(question, calc());
        assertEquals(0, fase.errors);

        type(fase.answer + 1);
        tap("ok");
        assertEquals(question, calc());
        assertEquals(1, fase.errors);

        type(fase.answer);
        tap("ok");
        assertEquals(View.VISIBLE, fase.findViewById(R.id.fase_layout_parabens).getVisibility());
        assertEquals(8, GameData.points);
    }

    @Test
    public void keypadEntryEditing() {
        start(2);
        String question = calc().replace("?", "");
        // Entry stops at three digits, so 1234 shows 123. Back then removes the 3, and "negativo"
        // puts a minus sign in front, giving -12.
        type(1234);
        assertEquals(question + "123", calc());
        tap("back");
        tap("negativo");
        assertEquals(question + "-12", calc());
        // A second "negativo" drops the sign, and two backs empty the entry, which brings the "?"
        // back.
        tap("negativo");
        tap("back");
        tap("back");
        assertEquals(question + "?", calc());

        // The first hint shows the answer's first digit and the second shows the whole answer;
        // each hint counts as an error, which makes 2.
        tap("dica_1");
        assertEquals(question + String.valueOf(fase.answer).charAt(0), calc());
        tap("dica_2");
        assertEquals(question + fase.answer, calc());
        assertEquals(2, fase.errors);

        // While blocked, the keypad ignores back and the entry stays as it is.
        fase.blocked = true;
        tap("back");
        assertEquals(question + fase.answer, calc());
    }

    @Test
    public void timerRunsOutAndEndsThePhase() throws Exception {
        GameData.phaseTime = 1;
        start(1);
        // The first screen is destroyed while its countdown may still be running, so the test
        // checks that it does not delay the second screen.
        controller.pause().stop().destroy();
        start(1);
        assertEquals(10, fase.timerBar.getMax());
        // Polls up to 100 times, 50 ms apart (about 5 s), and idles the main looper each time so
        // posted timer work runs until the screen finishes.
        for (int i = 0; i < 100 && !fase.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(fase.getMainLooper()).idle();
        }
        assertTrue("a destroyed screen's countdown must not hold up this one", fase.isFinishing());
        assertEquals("Tempo esgotado!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultsShowThePhaseAndSairStoresNoSecondRecord() {
        GameData.points = 30;
        GameData.errors = 2;
        GameData.timeStart = 1000;
        // 3725 s is 1 h 2 min 5 s, shown as "1:2:5" without zero padding.
        GameData.timeEnd = 1000 + 3725 * 1000;
        ParabensActivity parabens = Robolectric.setupActivity(ParabensActivity.class);

        assertEquals("Quase lá!", ((TextView) parabens.findViewById(R.id.parabens_lbl_parabens)).getText().toString());
        assertEquals("30", ((TextView) parabens.findViewById(R.id.parabens_lbl_total_pontos)).getText().toString());
        assertEquals("2", ((TextView) parabens.findViewById(R.id.parabens_lbl_total_erros)).getText().toString());
        assertEquals("1:2:5", ((TextView) parabens.findViewById(R.id.parabens_lbl_total_tempo)).getText().toString());

        parabens.findViewById(R.id.parabens_btn_sair).performClick();
        assertTrue(parabens.isFinishing());
        // Sair closes the results without saving, so record_1_pontos keeps its default of 0 in
        // this test's fresh preferences.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getInt("record_1_pontos", 0));
    }
}
