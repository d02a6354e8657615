/*
 * End-of-game summary screen that reads its totals from GameData's static fields. It shows a
 * rating chosen by the error count, the points, the errors and the elapsed time. The back key ends
 * the screen through exitActivity, and the exit button gets a ParabensExitListener holding this
 * activity.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import br.com.dranero.tabuadabasica.GameData;
import br.com.dranero.tabuadabasica.R;

public class ParabensActivity extends Activity {

	/**
	 * Exit path shared with the back key; it only finishes the activity.
	 */
	final void exitActivity() {
		finish();
	}

	@Override
	public void onBackPressed() {
		exitActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.parabens_activity);

		TextView parabensLbl = (TextView) findViewById(R.id.parabens_lbl_parabens);
		TextView totalPontosDesLbl = (TextView) findViewById(R.id.parabens_lbl_total_pontos_des);
		TextView totalPontosLbl = (TextView) findViewById(R.id.parabens_lbl_total_pontos);
		TextView totalErrosDesLbl = (TextView) findViewById(R.id.parabens_lbl_total_erros_des);
		TextView totalErrosLbl = (TextView) findViewById(R.id.parabens_lbl_total_erros);
		TextView totalTempoDesLbl = (TextView) findViewById(R.id.parabens_lbl_total_tempo_des);
		TextView totalTempoLbl = (TextView) findViewById(R.id.parabens_lbl_total_tempo);

		Button sairBtn = (Button) findViewById(R.id.parabens_btn_sair);

		// fontes
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/chalk_dust.ttf");
		parabensLbl.setTypeface(typeFace);
		totalPontosDesLbl.setTypeface(typeFace);
		totalPontosLbl.setTypeface(typeFace);
		totalErrosDesLbl.setTypeface(typeFace);
		totalErrosLbl.setTypeface(typeFace);
		totalTempoDesLbl.setTypeface(typeFace);
		totalTempoLbl.setTypeface(typeFace);
		sairBtn.setTypeface(typeFace);

		// Rating by errors: none gives parabens, 1 to 2 gives quase, 3 to 5 gives melhorar, and
		// more gives putz.
		if (GameData.errors == 0) {
			parabensLbl.setText(getResources().getString(R.string.parabens));
		} else if (GameData.errors <= 2) {
			parabensLbl.setText(getResources().getString(R.string.quase));
		} else if (GameData.errors <= 5) {
			parabensLbl.setText(getResources().getString(R.string.melhorar));
		} else {
			parabensLbl.setText(getResources().getString(R.string.putz));
		}

		totalPontosLbl.setText("" + GameData.points);
		totalErrosLbl.setText("" + GameData.errors);

		// The time difference is divided by 1000 as milliseconds to get whole seconds, then split
		// into hours, minutes and seconds with no zero padding. Example: 3,725,000 gives 3725
		// seconds, shown as 1:2:5.
		long time = (GameData.timeEnd - GameData.timeStart) / 1000;
		totalTempoLbl.setText((time / 3600) + ":" + ((time % 3600) / 60) + ":" + (time % 60));

		sairBtn.setOnClickListener(new ParabensExitListener(this));
	}
}
