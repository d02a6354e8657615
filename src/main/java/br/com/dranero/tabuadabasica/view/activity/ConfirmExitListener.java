/*
 * Confirm button of the phase's leave dialog: closes it, then ends the phase with false, the same
 * call CountdownTask makes when time runs out.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmExitListener implements View.OnClickListener {

	final FaseActivity faseActivity;
	final Dialog dialog;

	ConfirmExitListener(FaseActivity faseActivity, Dialog dialog) {
		this.faseActivity = faseActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
		this.faseActivity.endPhase(false);
	}
}
