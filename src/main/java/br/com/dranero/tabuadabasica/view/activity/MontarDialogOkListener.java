/*
 * OK button of MontarTabuadaActivity's info dialog: it only cancels the dialog and leaves
 * info_tabuada as it was, so the dialog may show again.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Dialog;
import android.view.View;

class MontarDialogOkListener implements View.OnClickListener {

	final MontarTabuadaActivity montarTabuadaActivity;
	final Dialog dialog;

	MontarDialogOkListener(MontarTabuadaActivity montarTabuadaActivity, Dialog dialog) {
		this.montarTabuadaActivity = montarTabuadaActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
