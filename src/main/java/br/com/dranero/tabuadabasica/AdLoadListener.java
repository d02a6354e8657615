package br.com.dranero.tabuadabasica;

/**
 * Listener de eventos do banner AdMob
 */
class AdLoadListener extends com.google.android.gms.ads.a_2 {

    final MainActivity activity;

    AdLoadListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(){

        super.a();
        activity.adView.a();
    }
}
