package br.com.dranero.tabuadabasica;

import android.app.Dialog;
import android.view.View;

/**
 * Listener para quando clica no botão cancelar no Dialog de seleção de avatar
 */
class CancelClickListener implements View.OnClickListener {

    final MainActivity activity;
    final Dialog dialog;

    CancelClickListener(MainActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        // Closes without saving. showAvatarDialog disables this button while the user has no name.
        dialog.cancel();

    }

}
