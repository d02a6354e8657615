/*
 * Button handler that only cancels the dialog it was built with, leaving configActivity.confirmed
 * untouched, so the dialog closes without recording a confirmation.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final ConfigActivity configActivity;
	final Dialog dialog;

	DialogCancelListener(ConfigActivity configActivity, Dialog dialog) {
		this.configActivity = configActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
