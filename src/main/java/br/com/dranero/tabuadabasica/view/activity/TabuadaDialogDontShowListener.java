/*
 * Don't-show-again button of TabuadaActivity's info dialog: stores false under info_tabuada with
 * commit, which writes before returning, then closes the dialog.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

class TabuadaDialogDontShowListener implements View.OnClickListener {

	final TabuadaActivity tabuadaActivity;
	final Context context;
	final Dialog dialog;

	TabuadaDialogDontShowListener(TabuadaActivity tabuadaActivity, Context context, Dialog dialog) {
		this.tabuadaActivity = tabuadaActivity;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The info dialog stops showing on both table screens once this is stored.
		PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("info_tabuada", false).commit();
		// Cancel, unlike dismiss, also runs any cancel listener set on the dialog.
		this.dialog.cancel();
	}
}
