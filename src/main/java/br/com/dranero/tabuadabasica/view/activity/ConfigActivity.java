/*
 * Lets the player set the answer mode and the seconds per question, or wipe progress. onCreate
 * loads the stored settings into GameData and mirrors them in the radio buttons and seek bar;
 * moving the bar writes GameData.phaseTime at once, and Save sets GameData.mode and stores both.
 * Reset opens a confirm dialog whose cancel callback wipes and reloads the profile only when
 * confirmed is true by then.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.dranero.tabuadabasica.GameData;
import br.com.dranero.tabuadabasica.R;

/**
 * Settings of the phase: answer mode (options = 1, keypad = 2) and time per question (0 = no
 * timer), and the reset of the player's progress. Opened with STATUS 100 from the play card, it
 * goes on to the phase after saving.
 */
public class ConfigActivity extends Activity implements View.OnClickListener, DialogInterface.OnCancelListener {

	/**
	 * Cleared whenever the reset dialog opens, so a confirmation never carries over to a later
	 * dialog.
	 */
	boolean confirmed;
	SeekBar seekBar;

	private TextView timeLabel;
	private RadioButton keypadMode;

	/**
	 * Static so the seek bar listener can call it with this screen; progress 0 shows the no-time
	 * text, and 5 shows "5 segundos" in the tests.
	 */
	static void applySeekBarProgress(ConfigActivity configActivity, int progress) {
		GameData.phaseTime = progress;
		if (progress == 0) {
			configActivity.timeLabel.setText(R.string.sem_tempo);
		} else {
			configActivity.timeLabel.setText(String.format(configActivity.getString(R.string.tempo_s), progress));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.config_btn_salvar) {
			// A checked keypad gives 2; anything else falls back to options, 1.
			GameData.mode = keypadMode.isChecked() ? 2 : 1;
			GameData.savePhaseSettings(this);

			if (getIntent().getIntExtra("STATUS", 0) == 100) {
				// The phase answers the request MainActivity made to this screen.
				startActivity(new Intent(this, FaseActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
			}
			finish();
		} else if (v.getId() == R.id.config_btn_resetar) {
			confirmed = false;

			Dialog dialog = new Dialog(this, R.style.SlideDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_sair);
			// The reset happens only in onCancel, so the dialog must close through cancel, not
			// dismiss, for a confirmation to take effect.
			dialog.setOnCancelListener(this);

			TextView message = (TextView) dialog.findViewById(R.id.dialog_info_lbl_msg);
			Button ok = (Button) dialog.findViewById(R.id.dialog_info_btn_ok);
			Button no = (Button) dialog.findViewById(R.id.dialog_info_btn_nao);

			message.setText(R.string.msg_resetar);
			ok.setText(R.string.resetar);
			no.setText(R.string.cancelar);

			ok.setOnClickListener(new ConfirmDialogListener(this, dialog));
			no.setOnClickListener(new DialogCancelListener(this, dialog));

			dialog.show();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (confirmed) {
			GameData.resetUserProgress(this);
			// Reloaded after the reset so GameData.user matches the cleared stored values;
			// ConfigActivityTest sees 0 total points right after.
			GameData.loadUserProfile(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_activity);

		GameData.loadPhaseSettings(this);

		seekBar = (SeekBar) findViewById(R.id.config_seekbar);
		timeLabel = (TextView) findViewById(R.id.config_lbl_tempo);
		keypadMode = (RadioButton) findViewById(R.id.config_rb_teclado);
		((RadioButton) findViewById(GameData.mode == 2 ? R.id.config_rb_teclado : R.id.config_rb_opcoes)).setChecked(true);

		seekBar.setOnSeekBarChangeListener(new ConfigSeekBarListener(this));
		// setProgress does not notify the listener when the value does not change, as with the
		// default 0, so the label is set explicitly next.
		seekBar.setProgress(GameData.phaseTime);
		applySeekBarProgress(this, seekBar.getProgress());

		findViewById(R.id.config_btn_salvar).setOnClickListener(this);
		findViewById(R.id.config_btn_resetar).setOnClickListener(this);
	}
}
