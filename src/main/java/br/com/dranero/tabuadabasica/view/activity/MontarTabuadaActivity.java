/*
 * Quiz screen where the learner fills in the ten products of one multiplication table from 1 to
 * 10. A swipe across either layout changes the table with wrap-around. It then relabels the rows
 * through updateTableLabel, which also resets the score to 10, and clears and re-enables the
 * inputs. Tapping the validate label runs checkAnswers, which flags at most one wrong or empty row
 * per tap at a cost of one point. Once all rows match, it awards experience, shows a rating and
 * locks the inputs until the next swipe. A banner ad follows the activity lifecycle, and an info
 * dialog appears while a preference allows it.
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
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import br.com.dranero.tabuadabasica.GameData;
import br.com.dranero.tabuadabasica.R;

public class MontarTabuadaActivity extends Activity implements View.OnKeyListener, View.OnTouchListener {

	private View mainLayout;
	private View secondaryLayout;

	/**
	 * Table being quizzed, kept within 1..10 by the wrap-around in onTouch.
	 */
	private int tableNumber = 1;

	private TextView titleLabel, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, validateLabel;

	private EditText answer1, answer2, answer3, answer4, answer5, answer6, answer7, answer8, answer9, answer10;

	/**
	 * X of the last ACTION_DOWN, compared with the ACTION_UP position to detect a horizontal
	 * swipe.
	 */
	private float touchStartX;

	private Path touchPath = new Path();

	private AdView adView;

	/**
	 * Points left for the current table: updateTableLabel sets it to 10 and each failed validation
	 * takes one away, with no lower bound.
	 */
	private int score;

	/**
	 * Looks up every view and wires it to this activity, so it must run after setContentView and
	 * before updateTableLabel writes into these fields. Answers 1 to 9 take two characters, enough
	 * for 10 X 9 = 90, and send their keys to onKey. answer10 gets neither here; its limit is set
	 * per table in updateTableLabel. Both layouts report touches, so a swipe on either one changes
	 * the table.
	 */
	private void initViews() {
		// Layouts
		mainLayout = findViewById(R.id.monta_tabuada_layout_principal);
		secondaryLayout = findViewById(R.id.monta_tabuada_layout_secundario);

		// TextViews
		titleLabel = (TextView) findViewById(R.id.monta_tabuada_lbl_des_tabuada);
		label1 = (TextView) findViewById(R.id.monta_tabuada_lbl_1);
		label2 = (TextView) findViewById(R.id.monta_tabuada_lbl_2);
		label3 = (TextView) findViewById(R.id.monta_tabuada_lbl_3);
		label4 = (TextView) findViewById(R.id.monta_tabuada_lbl_4);
		label5 = (TextView) findViewById(R.id.monta_tabuada_lbl_5);
		label6 = (TextView) findViewById(R.id.monta_tabuada_lbl_6);
		label7 = (TextView) findViewById(R.id.monta_tabuada_lbl_7);
		label8 = (TextView) findViewById(R.id.monta_tabuada_lbl_8);
		label9 = (TextView) findViewById(R.id.monta_tabuada_lbl_9);
		label10 = (TextView) findViewById(R.id.monta_tabuada_lbl_10);
		validateLabel = (TextView) findViewById(R.id.monta_tabuada_lbl_validar);

		// EditTexts
		answer1 = (EditText) findViewById(R.id.monta_tabuada_edt_1);
		answer2 = (EditText) findViewById(R.id.monta_tabuada_edt_2);
		answer3 = (EditText) findViewById(R.id.monta_tabuada_edt_3);
		answer4 = (EditText) findViewById(R.id.monta_tabuada_edt_4);
		answer5 = (EditText) findViewById(R.id.monta_tabuada_edt_5);
		answer6 = (EditText) findViewById(R.id.monta_tabuada_edt_6);
		answer7 = (EditText) findViewById(R.id.monta_tabuada_edt_7);
		answer8 = (EditText) findViewById(R.id.monta_tabuada_edt_8);
		answer9 = (EditText) findViewById(R.id.monta_tabuada_edt_9);
		answer10 = (EditText) findViewById(R.id.monta_tabuada_edt_10);

		// length filters
		answer1.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		answer2.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		answer3.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		answer4.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		answer5.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		answer6.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		answer7.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		answer8.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		answer9.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });

		// enter moves to the next field
		answer1.setOnKeyListener(this);
		answer2.setOnKeyListener(this);
		answer3.setOnKeyListener(this);
		answer4.setOnKeyListener(this);
		answer5.setOnKeyListener(this);
		answer6.setOnKeyListener(this);
		answer7.setOnKeyListener(this);
		answer8.setOnKeyListener(this);
		answer9.setOnKeyListener(this);

		// touch listeners
		mainLayout.setOnTouchListener(this);
		secondaryLayout.setOnTouchListener(this);

		// custom fonts for elements
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/chalk_dust.ttf");
		titleLabel.setTypeface(typeFace);
		label1.setTypeface(typeFace);
		label2.setTypeface(typeFace);
		label3.setTypeface(typeFace);
		label4.setTypeface(typeFace);
		label5.setTypeface(typeFace);
		label6.setTypeface(typeFace);
		label7.setTypeface(typeFace);
		label8.setTypeface(typeFace);
		label9.setTypeface(typeFace);
		label10.setTypeface(typeFace);
		validateLabel.setTypeface(typeFace);
		answer1.setTypeface(typeFace);
		answer2.setTypeface(typeFace);
		answer3.setTypeface(typeFace);
		answer4.setTypeface(typeFace);
		answer5.setTypeface(typeFace);
		answer6.setTypeface(typeFace);
		answer7.setTypeface(typeFace);
		answer8.setTypeface(typeFace);
		answer9.setTypeface(typeFace);
		answer10.setTypeface(typeFace);

		// click listener to validate answers
		validateLabel.setOnClickListener(new ValidateAnswersListener(this));
	}
	
	/**
	 * Builds the untitled info dialog. setCancelable(false) stops the back key and outside touches
	 * from closing it, so closing is left to the two button listeners. context goes to the
	 * don't-show listener, while the dialog itself is built on this activity.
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

		btnOk.setOnClickListener(new MontarDialogOkListener(this, dialog));
		btnNo.setOnClickListener(new MontarDialogDontShowListener(this, context, dialog));

		dialog.show();
	}
	
	/**
	 * Enables or disables all answer fields and the validate label together. Enabling also wipes
	 * the answers, puts back the validate text that the result message replaced, and focuses the
	 * first field. Disabling keeps the text, so the finished answers and the result stay visible.
	 */
	private void setInputsEnabled(boolean enabled) {
		answer1.setEnabled(enabled);
		answer2.setEnabled(enabled);
		answer3.setEnabled(enabled);
		answer4.setEnabled(enabled);
		answer5.setEnabled(enabled);
		answer6.setEnabled(enabled);
		answer7.setEnabled(enabled);
		answer8.setEnabled(enabled);
		answer9.setEnabled(enabled);
		answer10.setEnabled(enabled);
		validateLabel.setEnabled(enabled);

		if (enabled) {
			answer1.setText("");
			answer2.setText("");
			answer3.setText("");
			answer4.setText("");
			answer5.setText("");
			answer6.setText("");
			answer7.setText("");
			answer8.setText("");
			answer9.setText("");
			answer10.setText("");
			validateLabel.setText(R.string.validar);
			answer1.requestFocus();
		}
	}

	/**
	 * Prepares the screen for tableNumber: it sizes answer10's limit, rewrites the title and the
	 * ten row labels, and resets score to 10. It runs on create and after each swipe.
	 */
	private void updateTableLabel() {

		// Only table 10 has a three-digit product, 10 X 10 = 100, so answer10 takes three
		// characters there and two for every other table.
		if (tableNumber == 10) {
			answer10.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		} else {
			answer10.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
		}

		titleLabel.setText(getResources().getString(R.string.tabuada_do) + " " + tableNumber);
		label1.setText(tableNumber + " X 1 = ");
		label2.setText(tableNumber + " X 2 = ");
		label3.setText(tableNumber + " X 3 = ");
		label4.setText(tableNumber + " X 4 = ");
		label5.setText(tableNumber + " X 5 = ");
		label6.setText(tableNumber + " X 6 = ");
		label7.setText(tableNumber + " X 7 = ");
		label8.setText(tableNumber + " X 8 = ");
		label9.setText(tableNumber + " X 9 = ");
		label10.setText(tableNumber + " X 10 = ");
		score = 10;
	}

	/**
	 * Checks the rows in order and stops at the first one that is empty or whose number differs
	 * from tableNumber times the row. That field gets focus, shakes and costs one point, so one
	 * tap penalizes at most one row. The result branch runs only when all ten rows match.
	 */
	final void checkAnswers() {
		String resp = "";
		Animation animResposta = AnimationUtils.loadAnimation(this, R.anim.shake);

		// The empty test comes first, so the short-circuit keeps parseInt from ever seeing an
		// empty string.
		if (answer1.getText().toString().equalsIgnoreCase("") || tableNumber * 1 != Integer.parseInt(answer1.getText().toString())) {
			answer1.requestFocus();
			answer1.startAnimation(animResposta);
			score--;
		} else if (answer2.getText().toString().equalsIgnoreCase("") || tableNumber * 2 != Integer.parseInt(answer2.getText().toString())) {
			answer2.requestFocus();
			answer2.startAnimation(animResposta);
			score--;
		} else if (answer3.getText().toString().equalsIgnoreCase("") || tableNumber * 3 != Integer.parseInt(answer3.getText().toString())) {
			answer3.requestFocus();
			answer3.startAnimation(animResposta);
			score--;
		} else if (answer4.getText().toString().equalsIgnoreCase("") || tableNumber * 4 != Integer.parseInt(answer4.getText().toString())) {
			answer4.requestFocus();
			answer4.startAnimation(animResposta);
			score--;
		} else if (answer5.getText().toString().equalsIgnoreCase("") || tableNumber * 5 != Integer.parseInt(answer5.getText().toString())) {
			answer5.requestFocus();
			answer5.startAnimation(animResposta);
			score--;
		} else if (answer6.getText().toString().equalsIgnoreCase("") || tableNumber * 6 != Integer.parseInt(answer6.getText().toString())) {
			answer6.requestFocus();
			answer6.startAnimation(animResposta);
			score--;
		} else if (answer7.getText().toString().equalsIgnoreCase("") || tableNumber * 7 != Integer.parseInt(answer7.getText().toString())) {
			answer7.requestFocus();
			answer7.startAnimation(animResposta);
			score--;
		} else if (answer8.getText().toString().equalsIgnoreCase("") || tableNumber * 8 != Integer.parseInt(answer8.getText().toString())) {
			answer8.requestFocus();
			answer8.startAnimation(animResposta);
			score--;
		} else if (answer9.getText().toString().equalsIgnoreCase("") || tableNumber * 9 != Integer.parseInt(answer9.getText().toString())) {
			answer9.requestFocus();
			answer9.startAnimation(animResposta);
			score--;
		} else if (answer10.getText().toString().equalsIgnoreCase("") || tableNumber * 10 != Integer.parseInt(answer10.getText().toString())) {
			answer10.requestFocus();
			answer10.startAnimation(animResposta);
			score--;
		} else {
			// Table 1 never adds experience, and neither does a score of zero or below.
			if(score > 0 && this.tableNumber > 1) {
				GameData.addExperience(this, score);
			}
			
			// Ratings by final score: 10 gives parabens, 8 to 9 gives quase, 5 to 7 gives
			// melhorar, and anything else, including negatives, gives estude. Example: three
			// failed taps leave 7, which shows melhorar.
			if (score == 10) {
				resp = getResources().getString(R.string.parabens);
			} else if (score < 10 && score >= 8) {
				resp = getResources().getString(R.string.quase);
			} else if (score < 8 && score > 4) {
				resp = getResources().getString(R.string.melhorar);
			} else {
				resp = getResources().getString(R.string.estude);
			}

			// Table 1 shows only the rating, while other tables also show the points, in line with
			// only those tables earning experience.
			if (this.tableNumber > 1)
				validateLabel.setText(String.format(getString(R.string.voce_fez_pontos), score, resp));
			else
				validateLabel.setText(resp);

			// Locks the fields so a finished table can't be validated again; a swipe re-enables
			// them.
			setInputsEnabled(false);

		}

	}

	/**
	 * The untitled, full-screen window is requested before setContentView, as Android requires
	 * window features to be set before content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.monta_tabuda);

		// initializes elements and shows the labels of the current table
		initViews();
		// Fills the labels for table 1 and sets the starting score and answer10 limit.
		updateTableLabel();
		
		// propaganda
		adView = new AdView(this);
		LinearLayout layout = (LinearLayout) findViewById(R.id.monta_tabuada_layout_propaganda);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.ad_unit_id));
		layout.addView(adView, params);

		// Start loading the ad in the background.
		adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
		
		// The info dialog shows when info_tabuada is true or has never been stored.
		// TabuadaActivity reads the same key, so one stored value governs both screens.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		if(sharedPref.getBoolean("info_tabuada", true)) {
			showInfoDialog(this);
		}
	}

	/**
	 * Releases the banner before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Moves focus one field down when Enter is pressed in answers 1 to 9. Only ACTION_DOWN is
	 * handled, so one press moves focus once. It returns false in every case, so the field's own
	 * key handling still runs.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		if ((event.getAction() == KeyEvent.ACTION_DOWN)) {

			switch (keyCode) {

			// when user click on android keyboard ok/next button or physical keyboard enter button
			case KeyEvent.KEYCODE_ENTER: {
				switch (v.getId()) {
				case R.id.monta_tabuada_edt_1:
					answer2.requestFocus();
					break;
				case R.id.monta_tabuada_edt_2:
					answer3.requestFocus();
					break;
				case R.id.monta_tabuada_edt_3:
					answer4.requestFocus();
					break;
				case R.id.monta_tabuada_edt_4:
					answer5.requestFocus();
					break;
				case R.id.monta_tabuada_edt_5:
					answer6.requestFocus();
					break;
				case R.id.monta_tabuada_edt_6:
					answer7.requestFocus();
					break;
				case R.id.monta_tabuada_edt_7:
					answer8.requestFocus();
					break;
				case R.id.monta_tabuada_edt_8:
					answer9.requestFocus();
					break;
				case R.id.monta_tabuada_edt_9:
					answer10.requestFocus();
					break;
				}

				break;
			}
			}
		}

		return false;
	}

	/**
	 * The banner is paused before the activity pauses, and onResume resumes it after the activity
	 * resumes.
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

	/**
	 * Detects horizontal swipes: ACTION_DOWN records the start x, and ACTION_UP compares it with
	 * the end x using a 150-pixel margin. Returning true for down, move and up keeps the gesture's
	 * later events coming to this listener; other actions return false.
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
			// A leftward swipe goes to the next table, wrapping from 10 to 1. Example: down at
			// x=400 and up at x=200 gives 400 > 350, so table 3 becomes 4.
			if (touchStartX > x + 150) {
				if (tableNumber < 10) {
					tableNumber++;
				} else {
					tableNumber = 1;
				}

				// New labels and score come first, then the cleared and enabled fields, so the new
				// table starts fresh.
				updateTableLabel();
				setInputsEnabled(true);

				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
				mainLayout.startAnimation(animation);
			}

			// A rightward swipe goes to the previous table, wrapping from 1 to 10. A move of 150
			// pixels or less in either direction changes nothing.
			if (touchStartX + 150 < x) {
				if (tableNumber > 1) {
					tableNumber--;
				} else {
					tableNumber = 10;
				}

				updateTableLabel();
				setInputsEnabled(true);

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
