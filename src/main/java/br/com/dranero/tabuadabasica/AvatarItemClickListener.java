package br.com.dranero.tabuadabasica;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import br.com.dranero.tabuadabasica.view.adapter.AvatarGridAdapter;

/**
 * Listener para quando um subitem do gridAdapter (avatar) é clicado
 * Guarda a última posição visível da grade e marca o avatar clicado
 */
class AvatarItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;
    final GridView grid;
    final AvatarGridAdapter adapter;

    AvatarItemClickListener(MainActivity activity, GridView grid, AvatarGridAdapter adapter) {

        this.activity = activity;
        this.grid = grid;
        this.adapter = adapter;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the grid's last visible position, not the tapped one. SaveNameClickListener saves
        // it as "index_user", and the next dialog scrolls back to it.
        activity.savedIndex = grid.getLastVisiblePosition();
        adapter.setSelectedAvatar(position);
        // Redraws the grid so only the newly tapped avatar appears selected.
        adapter.notifyDataSetChanged();
    }

}
