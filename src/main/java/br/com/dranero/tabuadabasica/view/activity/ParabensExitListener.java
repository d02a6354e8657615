/*
 * Close button of ParabensActivity: the click goes to exitActivity, which holds all of the closing
 * steps.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.view.View;

class ParabensExitListener implements View.OnClickListener {

	final ParabensActivity parabensActivity;

	ParabensExitListener(ParabensActivity parabensActivity) {
		this.parabensActivity = parabensActivity;
	}

	@Override
	public void onClick(View v) {
		this.parabensActivity.exitActivity();
	}
}
