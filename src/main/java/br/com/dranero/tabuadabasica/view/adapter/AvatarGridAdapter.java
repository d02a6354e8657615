/*
 * Feeds the profile dialog's avatar grid: each cell is an ImageView of one AvatarItem's drawable,
 * and the cell whose position equals selectedAvatar gets an amber background. The selection is a
 * list position, not a drawable id.
 */
package br.com.dranero.tabuadabasica.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import br.com.dranero.tabuadabasica.model.profile.AvatarItem;

import java.util.List;

/**
 * Grade de avatares do Dialog de perfil; o avatar selecionado fica marcado com uma cor de fundo
 */
public class AvatarGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<AvatarItem> avatars;
	/**
	 * Defaults to 0, so the first avatar is marked until set; setting it does not refresh the
	 * grid, so cells change only when redrawn.
	 */
	private int selectedAvatar;

	public AvatarGridAdapter(Context context, List<AvatarItem> avatars) {
		this.context = context;
		this.avatars = avatars;
	}

	public void setSelectedAvatar(int selectedAvatar) {
		this.selectedAvatar = selectedAvatar;
	}

	public int getSelectedAvatar() {
		return selectedAvatar;
	}

	@Override
	public int getCount() {
		return avatars.size();
	}

	@Override
	public Object getItem(int position) {
		return avatars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		image.setImageResource(avatars.get(position).getImageResource());
		image.setPadding(8, 8, 8, 8);
		// The background is set on every call, which clears the mark on recycled cells; the
		// padding is in pixels.
		image.setBackgroundColor(position == selectedAvatar ? Color.rgb(255, 193, 7) : Color.TRANSPARENT);
		return image;
	}
}
