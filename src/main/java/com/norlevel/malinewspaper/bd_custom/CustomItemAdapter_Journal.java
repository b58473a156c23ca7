/*
 * Supplies list rows for a list of Journal_Model items. The constructor hands the list to
 * ArrayAdapter, which takes the item count from it, and getView puts each item's journal name in
 * the row's titre TextView.
 */
package com.norlevel.malinewspaper.bd_custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norlevel.malinewspaper.R;
import com.norlevel.malinewspaper.model.Journal_Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomItemAdapter_Journal extends ArrayAdapter
{
    Map<String,Bitmap> cache=new HashMap<String, Bitmap>();
    public Bitmap bm;
	private Activity activity;
	ArrayList<Journal_Model> resultats;
    View custom;
    private TextView titre;
	// constructor
	public CustomItemAdapter_Journal(Activity activity, int textViewResourceId,ArrayList<Journal_Model> resultat)
	{
		// The textViewResourceId argument is not used, and the layout passed up is item_list_pays,
		// the same one getView inflates.
		super(activity, R.layout.item_list_pays, resultat);
		this.activity = activity;

		resultats=resultat;

		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

        // A new row is inflated on every call and convertView is not reused. position must lie
        // between 0 and resultats.size()-1, or get throws.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        custom = inflater.inflate(R.layout.item_list_pays, null);

        titre = (TextView) custom.findViewById(R.id.titre);
        titre.setText(resultats.get(position).getJournal_Name());
        return custom;

    }


}
