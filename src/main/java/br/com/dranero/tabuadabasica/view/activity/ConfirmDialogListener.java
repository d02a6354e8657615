/*
 * Button handler for a dialog: it records confirmation by setting configActivity.confirmed to
 * true, then cancels the dialog it was built with so that dialog closes.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {

	final ConfigActivity configActivity;
	final Dialog dialog;

	ConfirmDialogListener(ConfigActivity configActivity, Dialog dialog) {
		this.configActivity = configActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.configActivity.confirmed = true;
		this.dialog.cancel();
	}
}
