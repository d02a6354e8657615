package br.com.dranero.tabuadabasica.view.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dranero.tabuadabasica.R;

/**
 * Countdown of the phase: every tenth of a second, while play is not blocked, the timer bar loses
 * one step. When it runs out, unless the phase is already ending, time is up and the phase ends.
 */
class CountdownTask extends AsyncTask<Void, Void, Void> {

	final FaseActivity faseActivity;
	final Context context;

	CountdownTask(FaseActivity faseActivity, Context context) {
		this.faseActivity = faseActivity;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (!isCancelled()) {
			try {
				// One step every 100 ms, so a bar of max 50 lasts 5 seconds.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// An interrupt ends the task like a cancel.
				return null;
			}
			publishProgress();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		// Updates run on the UI thread and can arrive after cancel; blocked play keeps the bar
		// still.
		if (isCancelled() || this.faseActivity.blocked) {
			return;
		}

		this.faseActivity.timerBar.setProgress(this.faseActivity.timerBar.getProgress() - 1);

		// exiting keeps a phase that is already closing from ending twice.
		if (this.faseActivity.timerBar.getProgress() <= 0 && !this.faseActivity.exiting) {
			Toast.makeText(this.context, this.context.getString(R.string.tempo_esgotado), Toast.LENGTH_SHORT).show();
			this.faseActivity.endPhase(false);
		}
	}
}
