/*
 * Shows one article whose title, publication date, description, image URL and link arrive as
 * intent extras. The date string is cut into a French day name, day number and month name, and the
 * description is wrapped in HTML for a WebView. The image is downloaded on a worker thread that
 * sets two static flags and posts mUpdateResults to mHandler, so the bitmap or a fallback icon is
 * applied on the UI thread. The button opens the link in another app, and the action bar either
 * closes the screen or offers the title and link through a share chooser.
 */
package com.norlevel.malinewspaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.norlevel.malinewspaper.actionbar.ActionBarViewMoreDetails;
import com.norlevel.malinewspaper.bd_custom.DBhelper;
import com.norlevel.malinewspaper.model.Article_Model;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoreDetails_fr extends Activity implements View.OnClickListener, 
			ActionBarViewMoreDetails.OnDispatchClickListener {

	private final String TAG = "CoteDivoireNewspaper : " + this.getClass().getSimpleName() ;
	public DBhelper mDB;
	/**
	 * im holds the downloaded bitmap; the worker thread writes it and updateResultsInUi reads it
	 * after the post.
	 */
	public Bitmap im, image;
	ArrayList<Article_Model> resultats ;
	public String titre = null, creator = null, description = null, articleLink = null, imageUrl = null , datePub = null ;
	/**
	 * numart stays 0 here and is passed as the last constructor argument when the article is
	 * stored.
	 */
	public double numart = 0 ;
	Button btn_more_details;
	Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/**
	 * Static result flags of the image download; onCreate resets both to false so one screen's
	 * result does not carry into the next, and at most one is true once the download ends.
	 */
	public static boolean imageProbleme;  
	public static boolean imageNoProbleme;  
	private TextView date_title ;
	private TextView date_jour_mois ;
	private TextView date_jour_num ;
	private TextView date_jour_name ;
	private TextView details ;
	private AdView adView; 
	private LinearLayout linear_root;
	private String test_exist = null ;
	private boolean isFavorite = false ;
	private Article_Model currentArticle = new Article_Model();
	private ActionBarViewMoreDetails mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.class_moredetails_fr);
		linear_root = (LinearLayout) findViewById(R.id.linear_root);

		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000"); 
		imageProbleme = false ;
		imageNoProbleme = false ;  
		test_exist = null;
		isFavorite = false ;
		mActionBar = (ActionBarViewMoreDetails) findViewById(R.id.actionbar);
		mActionBar.setTitle_dynamic(getResources().getString(R.string.details_fr));
		mActionBar.setOnDispatchClickListener(this);
		mDB = new DBhelper(this);
		
		// imagev is static and must be assigned before the download thread starts, because
		// updateResultsInUi reads it when the posted runnable runs.
		imagev = (ImageView) findViewById(R.id.img);
		// The calling intent must carry extras, since getExtras() is dereferenced directly for
		// every field read here.
		imageUrl = (String) getIntent().getExtras().get("imageUrl") ;
		titre = (String) getIntent().getExtras().get("titre") ;
		TextView titre_view = (TextView) findViewById(R.id.title_article) ;
		titre_view.setText(titre) ;
		datePub = (String) getIntent().getExtras().get("datePub") ;
		
		date_jour_mois = (TextView) findViewById(R.id.date_jour_mois) ;
		date_jour_num = (TextView) findViewById(R.id.date_jour_num) ;
		date_jour_name = (TextView) findViewById(R.id.date_jour_name) ;
		date_title = (TextView) findViewById(R.id.date_title) ;
		// Any parse error is swallowed, leaving the four date views with whatever the layout gives
		// them.
		try{
			PubDateTitle_fr(datePub) ;
		}catch (Exception e) {
			Log.i("date", "OK") ;
		}
		details = (TextView) findViewById(R.id.details) ;
		description = (String) getIntent().getExtras().get("description") ;
		
		final WebView contentWebView = (WebView) findViewById(R.id.contentWebView);
		// The description is inserted as-is into the HTML, so any markup it contains is rendered
		// by the WebView.
		String webContent_Description = "<p align='justify' style=\"color:#000000; text-size:12px\">"+description+"</p>";
		contentWebView.setBackgroundColor(Color.TRANSPARENT);
		contentWebView.setVerticalFadingEdgeEnabled(true);
		// With a null base URL, relative links in the description have no base to resolve against;
		// "about:blank" is used as the history URL.
		contentWebView.loadDataWithBaseURL(null, webContent_Description, MIME_TYPE, ENCODING, "about:blank");
		articleLink = (String) getIntent().getExtras().get("articleLink") ;
		btn_more_details = (Button) findViewById(R.id.btn_more_details);
		btn_more_details.setText(getResources().getString(R.string.lire_la_suite_fr));
		btn_more_details.setOnClickListener(this);
		
		//-------------------Chargement Image---------------------------------//

		Runnable runnable_image = new Runnable() {
			@Override
			public void run() {
				try{
					// telechargerImage catches IOException itself and returns null, so a null image
					// is a failed download too.
					im = telechargerImage(imageUrl) ;
					imageNoProbleme = im != null ;
					imageProbleme = im == null ;
					// Both flags are written before the post, so the UI runnable sees the final
					// outcome.
					mHandler.post(mUpdateResults);
				}catch(Exception e){
					// Only an exception other than IOException can escape telechargerImage, and it
					// is treated as a failed download.
					imageProbleme = true ;
					mHandler.post(mUpdateResults);
				}
			} 
		};
		Thread thread_image = new Thread(runnable_image);
		thread_image.start();
		// The banner is appended last, so it follows the views inflated from the layout inside
		// linear_root.
		linear_root.addView(adView);
		adView.loadAd(new AdRequest());

	}
	@Override
	public void onClick(View v) {
		// Compared by reference, so only this exact button triggers the link.
		if(v == btn_more_details ){
			try{
				// If no app can handle the link, the exception is logged and the click is ignored.
				goToUrl(articleLink) ;      
			}catch (Exception e) {
				Log.i("erreur link", "OK") ;
			}
		}
	}

	private void goToUrl (String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread, where views may be touched.
	 */
	final Handler mHandler = new Handler();
	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};
	static ImageView imagev ;
	/**
	 * If neither flag is true nothing changes; on failure the launcher icon is set as the
	 * background rather than as the image.
	 */
	private void updateResultsInUi() {
		if(imageNoProbleme){imagev.setImageBitmap(im); }
		if(imageProbleme){imagev.setBackgroundResource(R.drawable.ic_launcher);}
	}
	@Override
	public void onDispatchClick(int id) {
		switch (id) {
		case R.id.ab_home:
			this.finish();
			break;
			
		// After the chooser starts, control falls through into default, which does nothing
		// further.
		case R.id.ab_share:
			send_mail();

		default:
			break;
		}	

	}
	/**
	 * Shares plain text with a fixed subject; the body is "Titre: " plus the title, a blank line,
	 * then "Lien: " plus the link.
	 */
	public void send_mail(){
		Intent sendMailIntent = new Intent (Intent.ACTION_SEND);
		sendMailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sujet du mail");
		sendMailIntent.putExtra(Intent.EXTRA_TEXT, "Titre: "+titre+"\n\n" + "Lien: "+articleLink);
		sendMailIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendMailIntent,"Partager cette article"));	
	}
	/**
	 * Blocks on network I/O, so it is only called from the worker thread; returns null on any
	 * IOException or when BitmapFactory cannot decode the stream.
	 */
	public Bitmap telechargerImage(String imageUrl){
		Bitmap bm=null;		
		try{
			URL aURL = new URL(imageUrl);
			URLConnection conn = aURL.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			bm = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
			// Reached after a completed read even if decoding gave null; the caller then sets both
			// flags from the returned bitmap.
			imageProbleme = false ;
		}catch (IOException e) {
		}
		return bm;
	}
	static final String MIME_TYPE="text/html";
	static final String ENCODING="utf-8";

	/**
	 * Expects a date like "Mon, 05 Mar 2012 10:00:00 +0000". Splitting on the year's "20" (a "20"
	 * followed by two digits, so not a day 20) gives "Mon, 05 Mar ", so "Mon" is the day name,
	 * substring(5, 7) is "05" and substring(8, 11) is "Mar". If such a "20" appears earlier, the
	 * prefix is shorter, substring throws and the caller catches it.
	 */
	public void PubDateTitle_fr(String datePub){
		String[] separated = datePub.split("20(?=\\d\\d)");
		String jour = separated[0] ;
		separated = jour.split(",");
		String name_jour_ori  = separated[0] ;
		String name_jour_fr = Name_jour(name_jour_ori);
		String jour_num = jour.substring(5, 7) ;
		String name_mois_ori = jour.substring(8, 11) ;
		String name_mois_fr = Name_mois(name_mois_ori);
		date_title.setText(getResources().getString(R.string.published_fr)) ;
		date_jour_mois.setText(name_mois_fr);
		date_jour_num.setText(jour_num);
		date_jour_name.setText(name_jour_fr);

	}

	/**
	 * Maps an English three-letter day abbreviation to its French string resource; any other
	 * value, such as a different case, gives "".
	 */
	public String Name_jour(String name_jour_eng){
		String namejour = "" ;
		if(name_jour_eng.equals("Mon")){namejour = getResources().getString(R.string.Monday_fr) ;}
			else if(name_jour_eng.equals("Tue")){namejour = getResources().getString(R.string.Tuesday_fr) ;}
				else if(name_jour_eng.equals("Wed")){namejour = getResources().getString(R.string.Wednesday_fr) ;}
					else if(name_jour_eng.equals("Thu")){namejour = getResources().getString(R.string.Thursday_fr) ;}
						else if(name_jour_eng.equals("Fri")){namejour = getResources().getString(R.string.Friday_fr) ;}
							else if(name_jour_eng.equals("Sat")){namejour = getResources().getString(R.string.Saturday_fr)  ;}
								else if(name_jour_eng.equals("Sun")){namejour = getResources().getString(R.string.Sunday_fr) ;}
		return namejour ;
	}
	/**
	 * Same mapping for month abbreviations; an unmatched one such as "mar" returns "" and leaves
	 * the month view empty.
	 */
	public String Name_mois( String name_mois_eng){
		String namemois = "" ; 
		if(name_mois_eng.equals("Jan")){namemois = getResources().getString(R.string.January_fr) ;}
			else if(name_mois_eng.equals("Feb")){namemois = getResources().getString(R.string.February_fr)  ;}
				else if(name_mois_eng.equals("Mar")){namemois = getResources().getString(R.string.March_fr)  ;}
					else if(name_mois_eng.equals("Apr")){namemois = getResources().getString(R.string.April_fr) ;}
						else if(name_mois_eng.equals("May")){namemois = getResources().getString(R.string.May_fr)  ;}
							else if(name_mois_eng.equals("Jun")){namemois = getResources().getString(R.string.June_fr) ;}
								else if(name_mois_eng.equals("Jul")){namemois = getResources().getString(R.string.July_fr)  ;}
									else if(name_mois_eng.equals("Aug")){namemois =getResources().getString(R.string.August_fr)  ;}
										else if(name_mois_eng.equals("Sep")){namemois = getResources().getString(R.string.September_fr)  ;}
											else if(name_mois_eng.equals("Oct")){namemois = getResources().getString(R.string.October_fr)  ;}
												else if(name_mois_eng.equals("Nov")){namemois = getResources().getString(R.string.November_fr) ;}
													else if(name_mois_eng.equals("Dec")){namemois =getResources().getString(R.string.December_fr) ;}
		return namemois ;

	}

	/**
	 * Opens the database, builds an Article_Model from the current fields and inserts it; failures
	 * are logged, and closeDB runs after the try whether or not the insert succeeded.
	 */
	public void insertionData_Article(){
		try{
			mDB.openDB() ;
			Article_Model newArticle = new Article_Model(titre, description, datePub, articleLink, imageUrl, numart) ;
			mDB.createArticleEntry(newArticle) ;
		}catch (Exception e) {
			Log.i(TAG, "------------------> Erreur Insertion Article ") ;
		}
		mDB.closeDB() ;

	}
}
