/*
 * Shows each item of the list as one line of text in Android's built-in simple list row.
 */
package br.com.dranero.tabuadabasica.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Linhas da tabuada ("7 X 3 = 21"), uma por item
 */
public class TabuadaAdapter extends ArrayAdapter<String> {

	/**
	 * Needed because the raw ArrayList goes to ArrayAdapter<String> unchecked.
	 */
	@SuppressWarnings("unchecked")
	public TabuadaAdapter(Context context, ArrayList items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}
}
