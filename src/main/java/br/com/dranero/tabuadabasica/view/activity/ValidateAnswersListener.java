/*
 * Check button of MontarTabuadaActivity: each click runs checkAnswers, whatever view fired it.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.view.View;

class ValidateAnswersListener implements View.OnClickListener {

	final MontarTabuadaActivity montarTabuadaActivity;

	ValidateAnswersListener(MontarTabuadaActivity montarTabuadaActivity) {
		this.montarTabuadaActivity = montarTabuadaActivity;
	}

	@Override
	public void onClick(View v) {
		this.montarTabuadaActivity.checkAnswers();
	}
}
