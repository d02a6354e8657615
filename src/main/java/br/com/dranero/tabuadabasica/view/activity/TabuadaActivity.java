/*
 * Reference screen that lists the ten products of one multiplication table. showTable builds lines
 * such as 7 X 3 = 21 and shows them through a new TabuadaAdapter. Horizontal swipes on the main
 * layout step the table forward or back, wrapping between 1 and 10, and rerun showTable. A banner
 * ad follows the activity lifecycle. The info dialog appears while the info_tabuada preference,
 * which MontarTabuadaActivity also reads, is true or unset.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import br.com.dranero.tabuadabasica.R;
import br.com.dranero.tabuadabasica.view.adapter.TabuadaAdapter;

import java.util.ArrayList;

public class TabuadaActivity extends Activity implements View.OnTouchListener {

	/**
	 * Table shown, kept within 1..10 by onTouch.
	 */
	private int tableNumber = 1;
	private Path touchPath = new Path();
	private View mainLayout;
	private float touchStartX;
	private TextView titleLabel;
	private AdView adView;

	private ListView listView;
	private TabuadaAdapter adapter;
	private ArrayList items;

	/**
	 * Rebuilds the title and a fresh ten-item list with a new adapter on each call, so listView
	 * shows only the current table.
	 */
	private void showTable() {
		titleLabel.setText(getResources().getString(R.string.tabuada_do) + " " + tableNumber);

		items = new ArrayList();
		for (int i = 1; i <= 10; i++) {
			items.add(tableNumber + " X " + (i) + " = " + (tableNumber * i));
		}

		adapter = new TabuadaAdapter(this, items);
		listView.setAdapter(adapter);
	}

	/**
	 * Same non-cancelable info dialog as the quiz screen, wired to this screen's own Ok and
	 * don't-show listeners.
	 */
	private void showInfoDialog(Context context) {
		final Dialog dialog = new Dialog(this, R.style.SlideDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.dialog_sair);

		TextView msgLbl = (TextView) dialog.findViewById(R.id.dialog_info_lbl_msg);
		Button btnOk = (Button) dialog.findViewById(R.id.dialog_info_btn_ok);
		Button btnNo = (Button) dialog.findViewById(R.id.dialog_info_btn_nao);

		msgLbl.setText(getString(R.string.msg_info));
		btnOk.setText("Ok");
		btnNo.setText(getString(R.string.naomostrar));

		btnOk.setOnClickListener(new TabuadaDialogOkListener(this, dialog));
		btnNo.setOnClickListener(new TabuadaDialogDontShowListener(this, context, dialog));

		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features are requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tabuda);

		mainLayout = findViewById(R.id.tabuada_layout_principal);

		listView = (ListView) findViewById(R.id.tabuada_listview); // get a reference to the ListView holder
		titleLabel = (TextView) findViewById(R.id.tabuada_lbl_des_tabuada);

		// Only mainLayout receives touches here, so swipes are detected on that layout alone.
		mainLayout.setOnTouchListener(this);

		// custom font
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/chalk_dust.ttf");
		titleLabel.setTypeface(typeFace);

		// Show the numbers for a given table
		showTable();

		// propaganda
		adView = new AdView(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.tabuada_layout_propaganda);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.ad_unit_id));
		layout.addView(adView, params);

		// Start loading the ad in the background.
		adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		if (sharedPref.getBoolean("info_tabuada", true)) {
			showInfoDialog(this);
		}
	}

	/**
	 * The banner is paused before the activity pauses and resumed after the activity resumes.
	 */
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Same swipe detection as the quiz screen but with a 100-pixel margin: down records the start
	 * x, and up compares it with the end x. Returning true for down, move and up keeps the
	 * gesture's later events coming here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchPath.moveTo(x, y);
			touchStartX = x;
			break;

		case MotionEvent.ACTION_MOVE:
			touchPath.lineTo(x, y);
			break;

		case MotionEvent.ACTION_UP:
			// A leftward swipe shows the next table, wrapping from 10 to 1. Example: start at 300
			// and end at 150 gives 300 > 250, so table 10 becomes 1.
			if (touchStartX > x + 100) {
				if (tableNumber < 10) {
					tableNumber++;
				} else {
					tableNumber = 1;
				}

				showTable();

				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
				mainLayout.startAnimation(animation);
			}

			// A rightward swipe shows the previous table, wrapping from 1 to 10. Moves of 100
			// pixels or less change nothing.
			if (touchStartX + 100 < x) {
				if (tableNumber > 1) {
					tableNumber--;
				} else {
					tableNumber = 10;
				}
				showTable();

				Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
				mainLayout.startAnimation(animation);
			}
			break;

		default:
			return false;
		}

		return true;
	}
}
