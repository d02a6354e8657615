package br.com.dranero.tabuadabasica;

import android.view.View;

/**
 * ClickListener para quando o usuario clica no avatar (abre o dialog de edição de avatar)
 */
class AvatarClickListener implements View.OnClickListener{

    final MainActivity activity;

    AvatarClickListener(MainActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        // Builds and shows a new avatar and name dialog on every tap. Nothing is reused between
        // taps.
        activity.showAvatarDialog();

    }

}
