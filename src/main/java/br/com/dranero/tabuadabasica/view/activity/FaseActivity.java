/*
 * Runs one phase of a multiplication drill. Each round shows "a X b = ?" with digits 0–9 and takes
 * the answer either from six option cards or from a numeric keypad, depending on GameData.mode.
 * onCreate resets the phase score in GameData and calls initViews, which rebinds and resets the
 * views and then either ends the phase or calls generateQuestion; that draws the operands, fills
 * the options and restarts the timer. A correct answer goes to onCorrectAnswer, which scores and
 * shows feedback, and the next tap calls initViews again. Package-visible fields such as blocked,
 * answer and timerBar are reachable from the keypad, countdown and exit-dialog listener classes,
 * each of which receives this activity.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import br.com.dranero.tabuadabasica.GameData;
import br.com.dranero.tabuadabasica.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Acts as click listener for the six option cards and for the main layout, so one handler both
 * grades answers and advances to the next question.
 */
public class FaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Counts questions generated by this activity instance; generateQuestion compares it with 20
     * before incrementing it to decide when the interstitial is shown.
     */
    private int questionCount;

    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    private TextView infoLabel;
    TextView calcLabel;
    private TextView pointsLabel;
    private TextView penaltyLabel;
    private TextView congratsLabel;
    private TextView congratsCalcLabel;
    private TextView tapBoardLabel;
    private TextView keypadHint1;
    private TextView keypadHint2;
    private TextView keypadDigit1;
    private TextView keypadDigit2;
    private TextView keypadDigit3;
    private TextView keypadDigit4;
    private TextView keypadDigit5;
    private TextView keypadDigit6;
    private TextView keypadDigit7;
    private TextView keypadDigit8;
    private TextView keypadDigit9;
    private TextView keypadDigit0;
    private CardView keypadBack;
    private CardView keypadOk;
    private TextView keypadNegative;
    ProgressBar timerBar;

    private CardView optionCard1;
    private CardView optionCard2;
    private CardView optionCard3;
    private CardView optionCard4;
    private CardView optionCard5;
    private CardView optionCard6;
    private TextView optionLabel1;
    private TextView optionLabel2;
    private TextView optionLabel3;
    private TextView optionLabel4;
    private TextView optionLabel5;
    private TextView optionLabel6;
    private LinearLayout optionsLayout;
    private LinearLayout keypadLayout;
    LinearLayout mainLayout;

    private List operators;

    /**
     * Wrong picks made on the current question; initViews resets it, and onCorrectAnswer uses it
     * for the score and adds it to GameData.errors.
     */
    int errors;
    /**
     * Product of the current operands, from 0 to 81; option labels are parsed and compared against
     * it.
     */
    int answer;
    /**
     * Full value of the countdown bar for the current question, phaseTime * 10.
     */
    int timerMax;

    /**
     * True while a question is already answered, the exit dialog is open or the activity is
     * paused; resetTimer clears it when a question starts.
     */
    boolean blocked;
    /**
     * Set only in endPhase, just before the countdown task is cancelled.
     */
    boolean exiting;
    /**
     * True between onCorrectAnswer and the next initViews; it switches onClick from grading to
     * advancing.
     */
    private boolean answered;
    private boolean blockedBeforePause;

    /**
     * Created at most once per activity, by resetTimer; endPhase and onDestroy cancel it.
     */
    private CountdownTask timerTask;

    public FaseActivity() {
        blocked = false;
        exiting = false;
        errors = 0;
        answered = false;
        questionCount = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Whatever activity this phase started for a result, its return closes this phase as well.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it asks for confirmation first.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {

        // Before the right answer, only the six option ids are graded; a tap on the main layout
        // matches none of them and does nothing.
        if (!answered)
        {
            if (v.getId() == R.id.fase_btn_opc1)
            {
                // Labels hold numbers written by generateQuestion, so parseInt can compare them
                // with answer.
                if (Integer.parseInt(optionLabel1.getText().toString()) == answer)
                {
                    onCorrectAnswer();
                }
                else
                {
                    // A wrong card is shaken, disabled so it cannot be picked and counted again,
                    // and greyed; e.g. two wrong cards leave errors at 2.
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.errado);
                    optionCard1.startAnimation(shake);
                    optionCard1.setEnabled(false);
                    optionLabel1.setTextColor(getResources().getColor(R.color.cinza));
                    errors++;
                }
            }
            else if (v.getId() == R.id.fase_btn_opc2)
            {
                if (Integer.parseInt(optionLabel2.getText().toString()) == answer)
                {
                    onCorrectAnswer();
                }
                else
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.errado);
                    optionCard2.startAnimation(shake);
                    optionCard2.setEnabled(false);
                    optionLabel2.setTextColor(getResources().getColor(R.color.cinza));
                    errors++;
                }
            }
            else if (v.getId() == R.id.fase_btn_opc3)
            {
                if (Integer.parseInt(optionLabel3.getText().toString()) == answer)
                {
                    onCorrectAnswer();
                }
                else
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.errado);
                    optionCard3.startAnimation(shake);
                    optionCard3.setEnabled(false);
                    optionLabel3.setTextColor(getResources().getColor(R.color.cinza));
                    errors++;
                }
            }
            else if (v.getId() == R.id.fase_btn_opc4)
            {
                if (Integer.parseInt(optionLabel4.getText().toString()) == answer)
                {
                    onCorrectAnswer();
                }
                else
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.errado);
                    optionCard4.startAnimation(shake);
                    optionCard4.setEnabled(false);
                    optionLabel4.setTextColor(getResources().getColor(R.color.cinza));
                    errors++;
                }
            }
            else if (v.getId() == R.id.fase_btn_opc5)
            {
                if (Integer.parseInt(optionLabel5.getText().toString()) == answer)
                {
                    onCorrectAnswer();
                }
                else
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.errado);
                    optionCard5.startAnimation(shake);
                    optionCard5.setEnabled(false);
                    optionLabel5.setTextColor(getResources().getColor(R.color.cinza));
                    errors++;
                }
            }
            else if (v.getId() == R.id.fase_btn_opc6)
            {
                if (Integer.parseInt(optionLabel6.getText().toString()) == answer)
                {
                    onCorrectAnswer();
                }
                else
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.errado);
                    optionCard6.startAnimation(shake);
                    optionCard6.setEnabled(false);
                    optionLabel6.setTextColor(getResources().getColor(R.color.cinza));
                    errors++;
                }
            }
        }
        else
        {
            // Once answered, a tap on the main layout or on any card loads the next question.
            initViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.fase_activity);

        // Failures while setting up the interstitial are swallowed so the phase still starts
        // without it.
        try
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
            // tagForChildDirectedTreatment(true) marks the ad request as child-directed.
            interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

        }
        catch (Exception ex) { }

        operators = new ArrayList<>();
        operators.add("+");
        operators.add("-");
        operators.add("*");

        // These are reset before initViews because initViews records timeStart only while it is 0
        // and shows the points.
        GameData.points = 0;
        GameData.errors = 0;
        GameData.timeStart = 0;

        initViews();

        // The banner is built in code and added to fase_layout_propaganda at full width.
        bannerAd = new AdView(this);
        LinearLayout layoutPropaganda = (LinearLayout)findViewById(R.id.fase_layout_propaganda);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getString(R.string.ad_unit_id));

        layoutPropaganda.addView(bannerAd, params);
        bannerAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

        try
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));
            interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        }
        catch (Exception ex) { }
    }

    @Override
    protected void onPause() {

        // The blocked flag pauses play while the activity is not visible; onResume restores the
        // state it had before, so an open exit dialog keeps play blocked.
        blockedBeforePause = blocked;
        blocked = true;
        bannerAd.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        bannerAd.resume();
        blocked = blockedBeforePause;
    }

    @Override
    protected void onDestroy() {

        // cancel(true) may interrupt the running countdown so it does not outlive the destroyed
        // activity.
        if (timerTask != null)
        {
            timerTask.cancel(true);
        }
        bannerAd.destroy();
        super.onDestroy();
    }

    void endPhase(boolean retry) {

        // A task exists only if a timed question was shown; the flags are set before cancelling so
        // the task can tell an exit from a pause.
        if (timerTask != null)
        {
            blocked = false;
            exiting = true;
            timerTask.cancel(true);
        }

        // Experience and record are updated only for a positive score.
        if (GameData.points > 0)
        {
            GameData.addExperience(this, GameData.points);
            GameData.checkRecord(this);
        }

        if (retry)
        {
            // A fresh FaseActivity gets new field values from its constructor and onCreate; this
            // one finishes right away.
            this.startActivityForResult(new Intent(this, FaseActivity.class), 100);
            finish();
        }
        else if (GameData.points > 0)
        {
            // This activity stays open; onActivityResult finishes it when ParabensActivity
            // returns.
            this.startActivityForResult(new Intent(this, ParabensActivity.class), 100);
        }
        else
        {
            // With no points and no retry, the phase simply closes.
            finish();
        }
    }

    private void generateQuestion() {

        // Both operands are 0–9; pos picks which of the six slots gets the right answer.
        int n1 = new Random().nextInt(10), n2;
        final int pos = new Random().nextInt(6);

        // GameData.queue and history persist across questions and activities, so they are created
        // lazily here and in initViews.
        if (GameData.queue == null)
        {
            GameData.queue = new ArrayList<Integer>();
        }

        if (GameData.history == null)
        {
            GameData.history = new ArrayList<Integer>();
        }

        if (GameData.queue.size() > 0)
        {
            // n1 is redrawn until it is absent from GameData.queue, and n2 likewise from
            // GameData.history; e.g. with queue [2, 5], a draw of 5 is repeated.
            while (GameData.queue.indexOf(n1) != -1)
            {
                n1 = new Random().nextInt(10);
            }
        }

        n2 = new Random().nextInt(10);

        if (GameData.history.size() > 0)
        {
            while (GameData.history.indexOf(n2) != -1)
            {
                n2 = new Random().nextInt(10);
            }
        }

        calcLabel.setText(n1 + " X " + n2 + " = ?");
        answer = n1 * n2;

        List<Integer> list = new ArrayList<>();
        int k, i;

        try
        {
            // Candidate wrong values are the positive numbers within 10 of the answer, excluding
            // it; e.g. 3 X 4 = 12 gives 2..22 without 12, and 0 X 7 gives 1..10, so there are
            // always at least ten candidates.
            for (k = answer - 10; k <= answer + 10; k++)
            {
                if (k != answer && k > 0)
                {
                    list.add(k);
                }
            }
        }
        catch (NullPointerException nex)
        {
            list.add(answer + 5);
            list.add(answer + 10);
            list.add(answer + 20);

            if (answer > 2) list.add(answer-1);
            else list.add(answer+1);

            if (answer > 3) list.add(answer-2);
            else list.add(answer+2);

            if (answer > 4) list.add(answer-3);
            else list.add(answer+3);
        }

        if (list.size() < 6)
        {
            for (i = list.size(); i <= 6; i++)
            {
                list.add(answer + i);
            }
        }

        // After shuffling, slot i uses list.get(i) unless it is slot pos, so the five wrong
        // options are distinct random values and never equal the answer.
        Collections.shuffle(list);

        // Position 1
        if (pos == 0) optionLabel1.setText(answer + "");
        else optionLabel1.setText(list.get(0) + "");

        // Position 2
        if (pos == 1) optionLabel2.setText(answer + "");
        else optionLabel2.setText(list.get(1) + "");

        // Position 3
        if (pos == 2) optionLabel3.setText(answer + "");
        else optionLabel3.setText(list.get(2) + "");

        // Position 4
        if (pos == 3) optionLabel4.setText(answer + "");
        else optionLabel4.setText(list.get(3) + "");

        // Position 5
        if (pos == 4) optionLabel5.setText(answer + "");
        else optionLabel5.setText(list.get(4) + "");

        // Position 6
        if (pos == 5) optionLabel6.setText(answer + "");
        else optionLabel6.setText(list.get(5) + "");

        // questionCount is checked before it is incremented, so the interstitial shows on the 21st
        // question of the activity, and only if it has loaded by then.
        if (interstitialAd.isLoaded() && questionCount == 20)
        {
            interstitialAd.show();
        }

        questionCount++;
        // The input mode is applied and the timer refilled for every new question.
        updateInputMode();
        resetTimer();
    }

    private void updateInputMode() {

        // Mode 1 shows the option cards; any other value shows the keypad with a different hint
        // text.
        if (GameData.mode == 1)
        {
            optionsLayout.setVisibility(View.VISIBLE);
            keypadLayout.setVisibility(View.GONE);
            infoLabel.setText(R.string.info);
        }
        else
        {
            optionsLayout.setVisibility(View.GONE);
            keypadLayout.setVisibility(View.VISIBLE);
            infoLabel.setText(R.string.info_valor_correto);
        }
    }

    private void initViews() {

        // Views are looked up again on every call, that is, once per question.
        optionsLayout = (LinearLayout)findViewById(R.id.fase_layout_opcoes);
        keypadLayout = (LinearLayout)findViewById(R.id.teclado_numerico_root);
        calcLabel = (TextView)findViewById(R.id.fase_lbl_calculo);
        pointsLabel = (TextView)findViewById(R.id.fase_lbl_pontos);
        penaltyLabel = (TextView)findViewById(R.id.fase_lbl_des_pontos);
        congratsLabel = (TextView)findViewById(R.id.fase_lbl_parabens);
        congratsCalcLabel = (TextView)findViewById(R.id.fase_lbl_parabens_calculo);
        tapBoardLabel = (TextView)findViewById(R.id.fase_lbl_toque_quadro);
        timerBar = (ProgressBar)findViewById(R.id.fase_progressbar);
        optionCard1 = (CardView)findViewById(R.id.fase_btn_opc1);
        optionCard2 = (CardView)findViewById(R.id.fase_btn_opc2);
        optionCard3 = (CardView)findViewById(R.id.fase_btn_opc3);
        optionCard4 = (CardView)findViewById(R.id.fase_btn_opc4);
        optionCard5 = (CardView)findViewById(R.id.fase_btn_opc5);
        optionCard6 = (CardView)findViewById(R.id.fase_btn_opc6);
        optionLabel1 = (TextView)findViewById(R.id.fase_lbl_opc1);
        optionLabel2 = (TextView)findViewById(R.id.fase_lbl_opc2);
        optionLabel3 = (TextView)findViewById(R.id.fase_lbl_opc3);
        optionLabel4 = (TextView)findViewById(R.id.fase_lbl_opc4);
        optionLabel5 = (TextView)findViewById(R.id.fase_lbl_opc5);
        optionLabel6 = (TextView)findViewById(R.id.fase_lbl_opc6);
        mainLayout = (LinearLayout)findViewById(R.id.fase_main_layout);

        optionCard1.setOnClickListener(this);
        optionCard2.setOnClickListener(this);
        optionCard3.setOnClickListener(this);
        optionCard4.setOnClickListener(this);
        optionCard5.setOnClickListener(this);
        optionCard6.setOnClickListener(this);
        mainLayout.setOnClickListener(this);

        keypadDigit1 = (TextView) findViewById(R.id.teclado_numerico_btn_1);
        keypadDigit2 = (TextView) findViewById(R.id.teclado_numerico_btn_2);
        keypadDigit3 = (TextView) findViewById(R.id.teclado_numerico_btn_3);
        keypadDigit4 = (TextView) findViewById(R.id.teclado_numerico_btn_4);
        keypadDigit5 = (TextView) findViewById(R.id.teclado_numerico_btn_5);
        keypadDigit6 = (TextView) findViewById(R.id.teclado_numerico_btn_6);
        keypadDigit7 = (TextView) findViewById(R.id.teclado_numerico_btn_7);
        keypadDigit8 = (TextView) findViewById(R.id.teclado_numerico_btn_8);
        keypadDigit9 = (TextView) findViewById(R.id.teclado_numerico_btn_9);
        keypadDigit0 = (TextView) findViewById(R.id.teclado_numerico_btn_0);

        // The two hint keys are looked up only on the first call; later calls keep the earlier
        // references.
        if (keypadHint1 == null)
            keypadHint1 = (TextView) findViewById(R.id.teclado_numerico_btn_dica_1);
        if (keypadHint2 == null)
            keypadHint2 = (TextView) findViewById(R.id.teclado_numerico_btn_dica_2);

        keypadNegative = (TextView) findViewById(R.id.teclado_numerico_btn_negativo);
        keypadBack = (CardView) findViewById(R.id.teclado_numerico_btn_back);
        keypadOk = (CardView) findViewById(R.id.teclado_numerico_btn_ok);

        // A new KeypadListener bound to this activity is attached to every key on each call.
        KeypadListener listener = new KeypadListener(this);

        keypadDigit1.setOnClickListener(listener);
        keypadDigit2.setOnClickListener(listener);
        keypadDigit3.setOnClickListener(listener);
        keypadDigit4.setOnClickListener(listener);
        keypadDigit5.setOnClickListener(listener);
        keypadDigit6.setOnClickListener(listener);
        keypadDigit7.setOnClickListener(listener);
        keypadDigit8.setOnClickListener(listener);
        keypadDigit9.setOnClickListener(listener);
        keypadDigit0.setOnClickListener(listener);
        keypadHint1.setOnClickListener(listener);
        keypadHint2.setOnClickListener(listener);
        keypadBack.setOnClickListener(listener);
        keypadOk.setOnClickListener(listener);
        keypadNegative.setOnClickListener(listener);

        // The chalk font is loaded from assets on every call and applied to the board labels.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/chalk_dust.ttf");
        calcLabel.setTypeface(font);
        pointsLabel.setTypeface(font);
        penaltyLabel.setTypeface(font);
        congratsLabel.setTypeface(font);
        congratsCalcLabel.setTypeface(font);
        tapBoardLabel.setTypeface(font);

        // Cards disabled and shaken by wrong picks on the previous question are restored.
        optionCard1.setEnabled(true);
        optionCard1.clearAnimation();

        optionCard2.setEnabled(true);
        optionCard2.clearAnimation();

        optionCard3.setEnabled(true);
        optionCard3.clearAnimation();

        optionCard4.setEnabled(true);
        optionCard4.clearAnimation();

        optionCard5.setEnabled(true);
        optionCard5.clearAnimation();

        optionCard6.setEnabled(true);
        optionCard6.clearAnimation();

        optionLabel1.setTextColor(Color.BLACK);
        optionLabel2.setTextColor(Color.BLACK);
        optionLabel3.setTextColor(Color.BLACK);
        optionLabel4.setTextColor(Color.BLACK);
        optionLabel5.setTextColor(Color.BLACK);
        optionLabel6.setTextColor(Color.BLACK);

        pointsLabel.setVisibility(View.VISIBLE);
        penaltyLabel.setVisibility(View.VISIBLE);
        calcLabel.setVisibility(View.VISIBLE);

        // The feedback panel shown by onCorrectAnswer is hidden again and the info line returns.
        LinearLayout layoutParabens = (LinearLayout)findViewById(R.id.fase_layout_parabens);
        infoLabel = (TextView)findViewById(R.id.fase_lbl_info);

        infoLabel.setVisibility(View.VISIBLE);
        layoutParabens.setVisibility(View.INVISIBLE);

        // Per-question state is reset here, so a correct answer must come through onCorrectAnswer
        // again before taps advance.
        answered = false;
        errors = 0;

        Date now = new Date();

        // timeStart is set only on the first question, since onCreate zeroes it; timeEnd moves on
        // each question, so the two span from the first question to the latest one.
        if (GameData.timeStart == 0)
        {
            GameData.timeStart = now.getTime();
        }

        GameData.timeEnd = now.getTime();

        pointsLabel.setText(GameData.points + "");

        if (GameData.queue == null)
            GameData.queue = new ArrayList<Integer>();

        if (GameData.history == null)
            GameData.history = new ArrayList<Integer>();

        // The phase ends, without a new question, once both queue and history hold at least nine
        // entries.
        if (GameData.queue.size() >= 9 && GameData.history.size() >= 9)
        {
            endPhase(false);
        }
        else
        {
            generateQuestion();
        }
    }

    private void resetTimer() {

        // The bar counts tenths of phaseTime: e.g. phaseTime 30 gives max and progress 300. The
        // task is started only once; later questions just refill the bar.
        if (GameData.phaseTime > 0)
        {
            timerBar.setVisibility(View.VISIBLE);
            timerBar.setMax(GameData.phaseTime * 10);
            timerBar.setProgress(GameData.phaseTime * 10);
            timerMax = GameData.phaseTime * 10;

            if (timerTask == null)
            {
                timerTask = new CountdownTask(this, this);
                timerTask.execute();
            }
        }
        else
        {
            // A phaseTime of 0 or less means no countdown: the bar is hidden and no task is
            // started.
            timerBar.setVisibility(View.GONE);
        }

        // Play resumes for the new question whether or not a timer runs.
        blocked = false;
    }

    private void showExitDialog() {

        // Play stays blocked while the dialog is open; onPause and onResume keep this state.
        blocked = true;

        final Dialog dialog = new Dialog(this, R.style.SlideDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sair);
        // Not cancelable, so back or an outside touch cannot close it; only its two buttons can.
        dialog.setCancelable(false);

        TextView message = (TextView)dialog.findViewById(R.id.dialog_info_lbl_msg);
        Button ok = (Button)dialog.findViewById(R.id.dialog_info_btn_ok);
        Button no = (Button)dialog.findViewById(R.id.dialog_info_btn_nao);

        message.setText(getResources().getString(R.string.msg_sair));
        ok.setText(getResources().getString(R.string.finalizar));
        no.setText(getResources().getString(R.string.cancelar));

        // Both button listeners get the activity and the dialog, so they can dismiss it and act on
        // the phase.
        ok.setOnClickListener(new ConfirmExitListener(this, dialog));
        no.setOnClickListener(new CancelExitListener(this, dialog));

        dialog.show();
    }

    final void onCorrectAnswer() {

        blocked = true;
        // Each wrong pick costs 2 of the 10 points; e.g. errors 2 adds 8. In option mode at most
        // five cards can be wrong, so the gain stays between 10 and 0.
        GameData.points += 10 - (errors * 2);
        GameData.errors += errors;
        pointsLabel.setVisibility(View.INVISIBLE);
        penaltyLabel.setVisibility(View.INVISIBLE);
        calcLabel.setVisibility(View.INVISIBLE);

        LinearLayout layoutParabens = (LinearLayout)findViewById(R.id.fase_layout_parabens);
        TextView info = (TextView)findViewById(R.id.fase_lbl_info);

        info.setVisibility(View.INVISIBLE);
        layoutParabens.setVisibility(View.VISIBLE);

        // The answer replaces the question mark, e.g. "3 X 4 = ?" becomes "3 X 4 = 12".
        congratsCalcLabel.setText(calcLabel.getText().toString().replace("?", answer + ""));

        // Feedback by wrong picks: 0 gives parabens, 1 gives quase, 2 or 3 give melhorar, and 4 or
        // more give estude.
        if (errors == 0) {
            congratsLabel.setText(this.getResources().getString(R.string.parabens));
        } else if (errors < 2) {
            congratsLabel.setText(this.getResources().getString(R.string.quase));
        }else if (errors < 4 ) {
            congratsLabel.setText(this.getResources().getString(R.string.melhorar));
        } else {
            congratsLabel.setText(this.getResources().getString(R.string.estude));
        }

        // Set last, so the next tap in onClick calls initViews instead of grading.
        answered = true;
    }
}
