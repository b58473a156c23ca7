/*
 * Builds one list row per Article_Model. getView inflates the row, starts a background task that
 * fetches the item's image through an in-memory cache keyed by URL, and fills in the title, the
 * site host and French day and month labels. LinkWebsiteClear cuts the link down to its host.
 * PubDateTitle_fr cuts up the publication date and maps its English day and month abbreviations to
 * string resources through Name_jour and Name_mois. Every row's task shares the same cache map for
 * as long as the adapter lives.
 */
package com.norlevel.malinewspaper.bd_custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norlevel.malinewspaper.R;
import com.norlevel.malinewspaper.model.Article_Model;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomItemAdapter_article extends ArrayAdapter
{

    /**
     * A URL whose decode gave null is stored with a null value, so later rows get null for it
     * without a new download.
     */
    Map<String,Bitmap> cache=new HashMap<String, Bitmap>();
    public Bitmap bm;
	private Activity activity;
	ArrayList<Article_Model> resultats;
    View custom;
	/**
	 * getView overwrites these fields on every call. PubDateTitle_fr writes to whatever views they
	 * hold, so it must run inside getView after the lookups.
	 */
	private TextView titre, website, pub_date_jour_mois, pub_date_jour_num, pub_date_jour_name ;

	// constructor
	public CustomItemAdapter_article(Activity activity, int textViewResourceId,ArrayList<Article_Model> resultat)
	{
		// The textViewResourceId argument is not used, and the row layout is item_list_article_fr,
		// the same one getView inflates.
		super(activity, R.layout.item_list_article_fr, resultat);
		this.activity = activity;

		resultats=resultat;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        custom = inflater.inflate(R.layout.item_list_article_fr, null);

		final ImageView image = (ImageView) custom.findViewById(R.id.img);
		// barre de progression de cette ligne, pas de la derniere ligne creee
		final ProgressBar progImage = (ProgressBar) custom.findViewById(R.id.img_prog);

		// The task captures position and this row's own image and progress views, so its result
		// goes to the row that started it.
		AsyncTask<String, Long, Bitmap> imgload = new AsyncTask<String, Long, Bitmap>() {


			@Override
			protected void onPostExecute(Bitmap result) {

                progImage.setVisibility(ProgressBar.INVISIBLE);

				// result is null when the connection failed, the decode failed or null was cached.
				// In that case the launcher icon is set as the background.
				if (result != null ) {
					image.setImageBitmap(result);
				} else {
					image.setBackgroundResource(R.drawable.ic_launcher);
				}

				cancel(true);
			}


			@Override
			protected Bitmap doInBackground(String... params) {

				Bitmap bm = null;

				if(cache.containsKey(resultats.get(position).getImageUrl())) {
					bm = cache.get(resultats.get(position).getImageUrl());
				}
				else{
					URL urlr ;
					try {
							urlr = new URL(resultats.get(position).getImageUrl());
							URLConnection connection = urlr.openConnection();
							HttpURLConnection httpConnection = (HttpURLConnection) connection;
							InputStream in = httpConnection.getInputStream();

							try {
								bm = BitmapFactory.decodeStream(in);
							}catch (Exception e){
								Log.i("Erreur resizeBMPtoDrawable "," ");
							}
							in.close();
							// This line runs even when the decode failed and bm is null. If
							// opening the connection or stream throws, the jump to the outer catch
							// skips it, so a later call tries the download again.
							cache.put(resultats.get(position).getImageUrl(),bm);

					} catch (Exception e1) {
						Log.i("Pas d'internet pour la recuperation d'image"," ");
					}


				}

				return bm;

			}

		};


		// doInBackground never reads the string argument.
		imgload.execute("");

		titre = (TextView) custom.findViewById(R.id.titre);
		website = (TextView) custom.findViewById(R.id.website);
		pub_date_jour_mois = (TextView) custom.findViewById(R.id.pub_date_jour_mois);
		pub_date_jour_num = (TextView) custom.findViewById(R.id.pub_date_jour_num);
		pub_date_jour_name = (TextView) custom.findViewById(R.id.pub_date_jour_name);

		titre.setText(resultats.get(position).getTitle());

		String websiteTitle = resultats.get(position).getLink();
		website.setText(LinkWebsiteClear(websiteTitle));

		String date_valeur = resultats.get(position).getPubDate();
		// A date that is null, too short or has no comma throws inside PubDateTitle_fr. The three
		// date views then keep the text from the layout.
		try{
			PubDateTitle_fr(date_valeur);
		}catch(Exception e){
			Log.i("date","OK");
		}

		return custom;

	}

	/**
	 * Splitting on the scheme gives an empty first part and then host/path. parts[0] is the text
	 * before the first slash, which is the host. A link with no http or https scheme makes
	 * partsLink[1] throw, and the single space is returned.
	 */
	public String LinkWebsiteClear(String websiteLink){
		String websiteName = " ";
		try{
			String[] parts ;
			String[] partsLink;
			partsLink = websiteLink.split("https?://") ;
			parts = partsLink[1].split("/") ;
			websiteName = parts[0];
		}catch(Exception e){}

		return websiteName ;
	}

	/**
	 * Expects a layout like "Mon, 05 Jan 2015 ...". The text before the year's "20" (a "20"
	 * followed by two digits, so not a day 20) is "Mon, 05 Jan ", so chars 5-7 are "05" and chars
	 * 8-11 are "Jan".
	 */
	public void PubDateTitle_fr(String pubDate){

		// Splitting the prefix before the year on its comma gives the day abbreviation, so "Mon,
		// 05 Jan " yields "Mon".
		String[] parts0 =  pubDate.split("20(?=\\d\\d)") ;
		String parts = parts0[0];

		String[] parts1 = parts.split(",");
		String name_jour_ori = parts1[0] ;

		String name_jour_fr = Name_jour(name_jour_ori);

		String num_jour = parts.substring(5,7);

		String name_mois_ori = parts.substring(8,11) ;
		String name_mois_fr = Name_mois(name_mois_ori);

		pub_date_jour_mois.setText(name_mois_fr);
		pub_date_jour_num.setText(num_jour);
		pub_date_jour_name.setText(name_jour_fr);

	}

	/**
	 * Matching is exact and case-sensitive on English three-letter abbreviations. Anything else
	 * returns an empty string, and the view shows nothing.
	 */
	public String Name_jour(String name_jour_eng){
		String namejour = "";
		if(name_jour_eng.equals("Mon")){
			namejour =  activity.getResources().getString(R.string.Monday_fr) ;
		}
		else if(name_jour_eng.equals("Tue")){
			namejour =  activity.getResources().getString(R.string.Tuesday_fr) ;
		}
		else if(name_jour_eng.equals("Wed")){
			namejour =  activity.getResources().getString(R.string.Wednesday_fr) ;
		}
		else if(name_jour_eng.equals("Thu")){
			namejour =  activity.getResources().getString(R.string.Thursday_fr) ;
		}
		else if(name_jour_eng.equals("Fri")){
			namejour =  activity.getResources().getString(R.string.Friday_fr) ;
		}
		else if(name_jour_eng.equals("Sat")){
			namejour =  activity.getResources().getString(R.string.Saturday_fr) ;
		}
		else if(name_jour_eng.equals("Sun")){
			namejour =  activity.getResources().getString(R.string.Sunday_fr) ;
		}
		return namejour ;
	}

	/**
	 * Matching is exact and case-sensitive on English three-letter month abbreviations. An unknown
	 * value returns an empty string.
	 */
	public String Name_mois(String name_mois_eng) {
		String namemois = "";
		if(name_mois_eng.equals("Jan")){
			namemois =  activity.getResources().getString(R.string.January_fr) ;
		}
		else if(name_mois_eng.equals("Feb")){
			namemois =  activity.getResources().getString(R.string.February_fr) ;
		}
		else if(name_mois_eng.equals("Mar")){
			namemois =  activity.getResources().getString(R.string.March_fr) ;
		}
		else if(name_mois_eng.equals("Apr")){
			namemois =  activity.getResources().getString(R.string.April_fr) ;
		}
		else if(name_mois_eng.equals("May")){
			namemois =  activity.getResources().getString(R.string.May_fr) ;
		}
		else if(name_mois_eng.equals("Jun")){
			namemois =  activity.getResources().getString(R.string.June_fr) ;
		}
		else if(name_mois_eng.equals("Jul")){
			namemois =  activity.getResources().getString(R.string.July_fr) ;
		}
		else if(name_mois_eng.equals("Aug")){
			namemois =  activity.getResources().getString(R.string.August_fr) ;
		}
		else if(name_mois_eng.equals("Sep")){
			namemois =  activity.getResources().getString(R.string.September_fr) ;
		}
		else if(name_mois_eng.equals("Oct")){
			namemois =  activity.getResources().getString(R.string.October_fr) ;
		}
		else if(name_mois_eng.equals("Nov")){
			namemois =  activity.getResources().getString(R.string.November_fr) ;
		}
		else if(name_mois_eng.equals("Dec")){
			namemois =  activity.getResources().getString(R.string.December_fr) ;
		}
		return namemois ;
	}

}
