/*
 * OK button of TabuadaActivity's info dialog: it only cancels the dialog, leaving info_tabuada as
 * it was.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Dialog;
import android.view.View;

class TabuadaDialogOkListener implements View.OnClickListener {

	final TabuadaActivity tabuadaActivity;
	final Dialog dialog;

	TabuadaDialogOkListener(TabuadaActivity tabuadaActivity, Dialog dialog) {
		this.tabuadaActivity = tabuadaActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
