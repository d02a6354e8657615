package br.com.dranero.tabuadabasica;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import br.com.dranero.tabuadabasica.view.adapter.AvatarGridAdapter;

/**
 * ClickListener para quando clica em salvar no Dialog de seleção de Avatar
 * Valida caso haja um nome válido no campo de texto, caso contrário emite um alerta
 * Caso valido seta a imagem selecionado e o texto na classe GameData, atualizando o Shared Prefs
 * caso selecionado em diferentes execuções do app
 */
class SaveNameClickListener implements View.OnClickListener {

    final EditText nameInput;
    final MainActivity activity;
    final AvatarGridAdapter adapter;
    final Dialog dialog;

    SaveNameClickListener(MainActivity activity, EditText nameInput, AvatarGridAdapter adapter,
                          Dialog dialog) {

        this.activity = activity;
        this.nameInput = nameInput;
        this.adapter = adapter;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        // An empty name is rejected with a shake, focus and a toast, and the dialog stays open.
        // Only the exact empty string is rejected, so spaces pass.
        if(nameInput.getText().toString().equalsIgnoreCase("")){

            Animation shake = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.shake);

            nameInput.startAnimation(shake);
            nameInput.requestFocus();

            Toast.makeText(activity.getApplicationContext(),
                    activity.getResources().getString(R.string.info_nome),
                    Toast.LENGTH_SHORT).show();
        }else{

            // Saves the grid position for the next dialog's scroll. commit writes synchronously
            // before the profile is saved.
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("index_user", activity.savedIndex).commit();

            GameData.user.setName(nameInput.getText().toString());
            GameData.user.setAvatar(adapter.getSelectedAvatar());

            // Saves before the header refresh and close, so the profile is stored even if those
            // steps fail.
            GameData.saveUserProfile(activity.getApplicationContext());

            activity.updateProfile();

            dialog.cancel();
        }

    }
}
