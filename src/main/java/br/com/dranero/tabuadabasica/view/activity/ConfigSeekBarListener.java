/*
 * Relays every progress change of the configuration screen's seek bar to
 * ConfigActivity.applySeekBarProgress. Touch start and stop do nothing.
 */
package br.com.dranero.tabuadabasica.view.activity;

import android.widget.SeekBar;

class ConfigSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ConfigActivity configActivity;

	ConfigSeekBarListener(ConfigActivity configActivity) {
		this.configActivity = configActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Reads the value from configActivity.seekBar instead of using the progress argument.
		ConfigActivity.applySeekBarProgress(this.configActivity, this.configActivity.seekBar.getProgress());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
