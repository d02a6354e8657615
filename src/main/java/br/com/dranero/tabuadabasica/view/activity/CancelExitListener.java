package br.com.dranero.tabuadabasica.view.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes FaseActivity's exit dialog and resumes the countdown and the keypad.
 */
class CancelExitListener implements View.OnClickListener {

	final FaseActivity faseActivity;
	final Dialog dialog;

	CancelExitListener(FaseActivity faseActivity, Dialog dialog) {
		this.faseActivity = faseActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Play goes on where it stopped when the dialog opened.
		this.dialog.cancel();
		this.faseActivity.blocked = false;
	}
}
