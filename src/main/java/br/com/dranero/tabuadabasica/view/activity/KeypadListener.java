package br.com.dranero.tabuadabasica.view.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import br.com.dranero.tabuadabasica.R;

/**
 * Numeric keypad of the phase screen. The typed entry stands in the question text in place of
 * the "?", for example "3 X 4 = 1" and then "3 X 4 = 12".
 */
class KeypadListener implements View.OnClickListener {

	final FaseActivity faseActivity;

	KeypadListener(FaseActivity faseActivity) {
		this.faseActivity = faseActivity;
	}

	@Override
	public void onClick(View v) {
		if (this.faseActivity.blocked) {
			return;
		}

		String text = this.faseActivity.calcLabel.getText().toString();
		int start = text.lastIndexOf("= ") + 2;
		// A lone "?" means nothing typed yet and reads as an empty entry.
		String entry = text.substring(start).replace("?", "");
		String answer = this.faseActivity.answer + "";

		if (v.getId() == R.id.teclado_numerico_btn_ok) {
			// An empty entry is a harmless slip: it shakes but costs nothing.
			if (entry.equals("") || entry.equals("-")) {
				this.faseActivity.calcLabel.startAnimation(AnimationUtils.loadAnimation(this.faseActivity, R.anim.shake));
				return;
			}
			// Digits are appended only below 3 characters, so the number stays small.
			if (Integer.parseInt(entry) == this.faseActivity.answer) {
				this.faseActivity.onCorrectAnswer();
				return;
			}
			this.faseActivity.errors++;
			this.faseActivity.calcLabel.startAnimation(AnimationUtils.loadAnimation(this.faseActivity, R.anim.errado));
			// A wrong answer costs one error and puts "?" back.
			entry = "";
		} else if (v.getId() == R.id.teclado_numerico_btn_back) {
			entry = entry.length() > 0 ? entry.substring(0, entry.length() - 1) : entry;
		} else if (v.getId() == R.id.teclado_numerico_btn_negativo) {
			entry = entry.startsWith("-") ? entry.substring(1) : "-" + entry;
		} else if (v.getId() == R.id.teclado_numerico_btn_dica_1) {
			// Each hint costs one error.
			entry = answer.substring(0, 1);
			this.faseActivity.errors++;
		} else if (v.getId() == R.id.teclado_numerico_btn_dica_2) {
			// The second hint shows the whole answer; OK must still be pressed.
			entry = answer;
			this.faseActivity.errors++;
		} else if (entry.length() < 3) {
			entry += ((TextView) v).getText();
		}

		// An empty entry shows "?" again, keeping the form that the next click parses.
		this.faseActivity.calcLabel.setText(text.substring(0, start) + (entry.equals("") ? "?" : entry));
	}
}
