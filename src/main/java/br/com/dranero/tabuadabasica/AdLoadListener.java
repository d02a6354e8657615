/*
 * Resumes the activity's banner view each time an ad finishes loading, after the base listener
 * handles the event.
 */
package br.com.dranero.tabuadabasica;

import com.google.android.gms.ads.AdListener;

/**
 * Listener de eventos do banner AdMob
 */
class AdLoadListener extends AdListener {

    final MainActivity activity;

    AdLoadListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdLoaded(){

        super.onAdLoaded();
        activity.adView.resume();
    }
}
