/*
 * Checks ConfigActivity end to end: saved mode and time reach the preferences and the next
 * FaseActivity, the play button with nothing saved routes through this screen and forwards the
 * result to the phase, and the progress reset runs only after confirmation.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.dranero.tabuadabasica.GameData;
import br.com.dranero.tabuadabasica.MainActivity;
import br.com.dranero.tabuadabasica.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void savedKeypadModeAndTimeReachTheNextPhase() {
        ConfigActivity config = Robolectric.setupActivity(ConfigActivity.class);
        // Fresh preferences give time 0, shown as no time.
        assertEquals("Sem tempo", ((TextView) config.findViewById(R.id.config_lbl_tempo)).getText().toString());
        ((RadioButton) config.findViewById(R.id.config_rb_teclado)).setChecked(true);
        // The seek bar is package-visible for this; moving it to 5 updates the label through its
        // listener.
        config.seekBar.setProgress(5);
        assertEquals("5 segundos", ((TextView) config.findViewById(R.id.config_lbl_tempo)).getText().toString());
        config.findViewById(R.id.config_btn_salvar).performClick();
        assertTrue(config.isFinishing());
        // Saving stores the mode under modo_fase and the seconds under tempo_fase.
        assertEquals(2, prefs.getInt("modo_fase", 0));
        assertEquals(5, prefs.getInt("tempo_fase", 0));

        // The profile is loaded before the phase starts.
        GameData.loadUserProfile(context);
        FaseActivity fase = Robolectric.setupActivity(FaseActivity.class);
        assertEquals(View.VISIBLE, fase.findViewById(R.id.teclado_numerico_root).getVisibility());
        assertEquals(View.VISIBLE, fase.timerBar.getVisibility());
        // 5 seconds make 50 steps, one per tenth of a second as CountdownTask ticks.
        assertEquals(50, fase.timerBar.getMax());
        // Ends the phase with false, the same call a timeout makes.
        fase.endPhase(false);
    }

    @Test
    public void playWithNoSavedModeGoesThroughConfig() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.main_btn_fase).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // With no mode saved, play opens this screen for result with request code 100.
        assertEquals(100, started.requestCode);
        assertEquals(ConfigActivity.class.getName(), started.intent.getComponent().getClassName());

        // Built with that intent so its STATUS extra reaches ConfigActivity.
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, started.intent).setup().get();
        // Nothing saved means options mode.
        assertTrue(((RadioButton) config.findViewById(R.id.config_rb_opcoes)).isChecked());
        config.findViewById(R.id.config_btn_salvar).performClick();
        Intent phase = shadowOf(config).getNextStartedActivity();
        assertEquals(FaseActivity.class.getName(), phase.getComponent().getClassName());
        // FORWARD_RESULT makes the phase answer MainActivity's request instead of this screen,
        // which finishes right away.
        assertTrue((phase.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertEquals(1, GameData.mode);
    }

    @Test
    public void resetProgressOnlyWhenConfirmed() {
        prefs.edit().putInt("record_1_pontos", 50).putInt("usuario_total_pontos", 300).commit();
        ConfigActivity config = Robolectric.setupActivity(ConfigActivity.class);

        config.findViewById(R.id.config_btn_resetar).performClick();
        // Idling the main looper lets the dialog's cancel callback run before the check; declining
        // leaves the record in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_info_btn_nao).performClick();
        shadowOf(config.getMainLooper()).idle();
        assertEquals(50, prefs.getInt("record_1_pontos", 0));

        config.findViewById(R.id.config_btn_resetar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_info_btn_ok).performClick();
        shadowOf(config.getMainLooper()).idle();
        // Confirming wipes the stored record, and the reloaded profile shows 0 points.
        assertEquals(0, prefs.getInt("record_1_pontos", -1));
        assertEquals(0, GameData.user.getTotalPoints());
    }
}
