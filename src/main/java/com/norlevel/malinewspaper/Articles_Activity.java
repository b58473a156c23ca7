/*
 * Shows the article list for one newspaper feed chosen on the previous screen. onCreate reads the
 * feed URL, name and encoding from the launching intent. A worker thread probes a test URL, parses
 * the feed with the UTF or ISO-8859 parser, and posts mUpdateResults to the main thread before and
 * after parsing. updateResultsInUi reads three boolean flags set by the worker to decide whether
 * to show the loading state, fill the list through affiche_article, or only end the loading state.
 * The refresh action repeats that sequence, and tapping a row hands the chosen article to
 * MoreDetails_fr and to the application object.
 */
package com.norlevel.malinewspaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.norlevel.malinewspaper.actionbar.ActionBarViewArticle;
import com.norlevel.malinewspaper.bd_custom.CustomItemAdapter_article;
import com.norlevel.malinewspaper.model.Article_Model;
import com.norlevel.malinewspaper.model.Categorie_Model;
import com.norlevel.malinewspaper.parserArticle.AndroidSaxFeedParser;
import com.norlevel.malinewspaper.parserArticle.BaseFeedParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class Articles_Activity extends Activity implements View.OnClickListener,ActionBarViewArticle.OnDispatchClickListener{
private static Categorie_Model currentCategorie = new Categorie_Model();
private final String TAG = "MaliNewspaper : " +this.getClass().getSimpleName();
private static String links_journal,name_journal,encoding_journal;
/**
 * Static, so it outlives any one activity instance. The worker thread replaces it with each parse
 * result, and the row click listener reads from it by position, so it must hold the same items the
 * adapter was built from.
 */
private static ArrayList<Article_Model> listarticle = new ArrayList<Article_Model>();
private static ArrayList<Categorie_Model> listcategorie = new ArrayList<Categorie_Model>();
private CustomItemAdapter_article customItemAdapter_article;
BaseFeedParser parser,parserweb;
private ListView rssListView;
private EuroNewsPaper euroNewsPaper;
 private LinearLayout linear_root;
 private String Url_test;
 /**
  * Written by the worker thread and read on the main thread by updateResultsInUi; together they
  * describe the current stage of a load.
  */
 private boolean test_update_encours = false,test_update_error = false,test_updated = false;
 ProgressDialog dialogProgress;
 /**
  * Both handlers are created while the activity is constructed on the main thread, so every
  * Runnable posted to them runs on the main thread.
  */
 final Handler mHandler = new Handler();
 final Handler mHandler_oncreate = new Handler();
 private ActionBarViewArticle mActionBar;
 private String actionbarTitle;


 // Private Member Variables
 private Articles_Activity context;
 
 private AdView adView;
/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.articles);
    euroNewsPaper = (EuroNewsPaper) getApplicationContext();
    //Intent Pour recuperer Les liens Rss et le nom du journal séléctionné !!
    links_journal = (String)getIntent().getExtras().get("links_journal");
    name_journal =(String) getIntent().getExtras().get("name_journal");
    encoding_journal = (String) getIntent().getExtras().get("encoding_journal");
    //Initialise adMob////////////////////////////////////
    linear_root = (LinearLayout) findViewById(R.id.linear_root);
    adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
    context = this;
    test_updated = false;
  	Url_test =this.getResources().getString(R.string.Url_test);
  	rssListView = (ListView) findViewById(R.id.rssListView);
    mActionBar = (ActionBarViewArticle) findViewById(R.id.actionbar);
    actionbarTitle = ""+name_journal;
    mActionBar.setTitle(actionbarTitle);
    mActionBar.setOnDispatchClickListener(this); 
          
    // The worker thread dismisses this dialog at the end of both the connected and the failed
    // branch.
    dialogProgress = ProgressDialog.show(this, "", "Chargement ...", true);
    dialogProgress.show();
    Runnable updateTask =new Runnable() {
    @Override
	public void run() {
	// testconnexion blocks for up to the connect and read timeouts, which is why it runs inside
	// this worker thread.
	if(testconnexion(Url_test)){
        	test_update_encours = true;
        	// Only test_update_encours is true at this point, so this post switches the action bar
        	// to its loading state and nothing else.
        	mHandler_oncreate.post(mUpdateResults);
        	listarticle  = new ArrayList<Article_Model>();
      	    // Only the exact string "UTF" selects the UTF parser; any other encoding value goes to
      	    // the ISO-8859 parser.
      	    if(encoding_journal.equals("UTF")){
      	    	listarticle= ParsingXMLWeb_UTF(links_journal);}
      	    	else{
      	    		listarticle= ParsingXMLWeb_ISO(links_journal);}
        	test_update_encours = false;
        	// Set after parsing, so the next post finds test_updated true and test_update_encours
        	// false, which shows the new list and ends the loading state.
        	test_updated = true;
        	mHandler_oncreate.post(mUpdateResults);
    		}
        	else{
	            test_update_error = true;
	            test_update_encours = false;
	            mHandler_oncreate.post(mUpdateResults);
	             }
        	dialogProgress.dismiss();
		    }
	    };
	    Thread updatethread = new Thread(updateTask);
	    updatethread.start();
	    
	    // The position indexes listarticle directly, relying on the adapter showing that same list
	    // in the same order.
	    rssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent_more_details = new Intent(Articles_Activity.this, MoreDetails_fr.class);
	    		intent_more_details.putExtra("titre",listarticle.get(position).getTitle());
	    		intent_more_details.putExtra("description",listarticle.get(position).getDescription());
	    		intent_more_details.putExtra("datePub",listarticle.get(position).getPubDate());
	    		intent_more_details.putExtra("imageUrl",listarticle.get(position).getImageUrl());
	    		intent_more_details.putExtra("articleLink",listarticle.get(position).getLink());
	    		euroNewsPaper.setCurrentArticle(listarticle.get(position));
	    		startActivity(intent_more_details);
			}
		});
	    linear_root.addView(adView);
	    // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
}
   //Parser UTF
	    public ArrayList<Article_Model> ParsingXMLWeb_UTF(String feedUrl)
	    {
	      // If the constructor throws, parser keeps its earlier value, which is null on first use,
	      // and the parse call below then fails inside its own catch.
	      try{parser =new AndroidSaxFeedParser(feedUrl);}
	      catch(Exception e){System.out.println("FeedUrlWeb Erreur"+e);};
	      // On any parse failure listarticle keeps its current value; callers have just set it to
	      // an empty list, so a failed parse yields an empty list rather than null.
	      try{ listarticle= (ArrayList<Article_Model>)parser.parse();}
	      catch(Exception e){System.out.println("Parser_Web Erreur = "+e);};return listarticle;
	      }
	  //Parser ISO 

	    public ArrayList<Article_Model> ParsingXMLWeb_ISO(String feedUrl)
	    {
	      try{parser =new AndroidSaxFeedParser(feedUrl);}
	      catch(Exception e){System.out.println("FeedUrlWeb Erreur"+e);};
	      // Same flow as the UTF method, except the feed is read through parse_ISO_8859.
	      try{ listarticle= (ArrayList<Article_Model>)parser.parse_ISO_8859();}
	      catch(Exception e){System.out.println("Parser_Web Erreur = "+e);};return listarticle;
	      }


	/**
	 * Wraps updateResultsInUi so the worker thread can hand it to a handler on the main thread.
	 */
	final Runnable mUpdateResults = new Runnable(){
		@Override
		public void run(){
			updateResultsInUi();
				}
		};

	/**
	 * Each flag is checked on its own. For example, a successful load first posts with only
	 * test_update_encours true (loading shown), then with only test_updated true (list shown and
	 * loading ended).
	 */
	private void updateResultsInUi(){      
		if (test_update_encours) {
			    mActionBar.loading();}
		if (test_updated){
		         affiche_article(listarticle);
		         mActionBar.loaded();}	                
         if(test_update_error){
		        mActionBar.loaded();}	                
	 }

      public void affiche_article(ArrayList<Article_Model> rssItems) {
   	   try{
   	   // A new adapter is built on every call, so each refresh replaces the whole list instead of
   	   // merging items.
   	   customItemAdapter_article = new CustomItemAdapter_article(this, R.layout.item_list_article_fr, rssItems);
   	   rssListView.setAdapter(customItemAdapter_article);
   	   customItemAdapter_article.notifyDataSetChanged();}
		catch(Exception e){System.out.println("Custom Adapter Erreur"+e);
		// If the list cannot be shown, the activity returns RESULT_OK with an empty intent and
		// closes.
		Intent returnIntent = new Intent();
		setResult(RESULT_OK,returnIntent);
		finish();
		};
	}
	@Override
	public void onClick(View v) {
	}


	/**
	 * Returns true only when the server answers with HTTP 200; any other code, an invalid URL or
	 * an I/O error such as a timeout gives false.
	 */
	public boolean testconnexion(String urlwebsite)
	{
		try {
			URL url = new URL(urlwebsite);
		    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
		    urlc.setRequestProperty("Connection", "close");
		    urlc.setConnectTimeout(5000); //should be > 0
		    // Connect may take up to 5000 ms and read up to 2000 ms before an IOException ends the
		    // probe.
		    urlc.setReadTimeout(2000);
		    urlc.connect();
		    int code = urlc.getResponseCode();
		    urlc.disconnect();
		    if (code == HttpURLConnection.HTTP_OK) {
		        return true;
		    }else{return false;}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return false;
		} catch (IOException e) {
		e.printStackTrace();
	      }
		return false;
	}
	@Override
	public void onDispatchClick(int id) {
		// The ids come from the action bar's dispatch callback; home closes this screen and
		// refresh reloads the feed.
		switch (id) {
		case R.id.ab_home:
			finish();
			break;
		// The flags are reset first so the immediate post shows loading alone, without redrawing
		// the old list. The probe runs on the worker thread only, never on the main thread.
		case R.id.ab_refresh:
				test_updated = false;
				test_update_error = false;
         	    test_update_encours = true;
         	   mHandler.post(mUpdateResults);
				 mActionBar.setTitle(actionbarTitle);

		         // Replaces the field with a new dialog, so the worker started below dismisses
		         // this one.
		         dialogProgress = ProgressDialog.show(this, "", "Chargement ...", true);
			    dialogProgress.show();
			    Runnable updateTask = new Runnable() {
			    @Override
				public void run() {
		         // The connection is probed on the worker thread. The refresh then follows the same
		         // loading, parse and display sequence as onCreate.
		         if(testconnexion(Url_test))
		         { 
		        	test_update_encours = true;
	              	mHandler_oncreate.post(mUpdateResults);
		        	listarticle  = new ArrayList<Article_Model>();
		      	     if(encoding_journal.equals("UTF")){
		      	    	listarticle= ParsingXMLWeb_UTF(links_journal);}
		      	    	else{
		      	    		listarticle= ParsingXMLWeb_ISO(links_journal);}
		        	test_update_encours = false;
		        	test_updated = true;
		        	mHandler_oncreate.post(mUpdateResults);
		         }
		         else{
		            test_update_error = true;
		            test_update_encours = false;
		            mHandler_oncreate.post(mUpdateResults);
		             }
		        	dialogProgress.dismiss();
				    }
			    };
			    // Each refresh tap starts its own worker thread.
			    Thread updatethread = new Thread(updateTask);
			    updatethread.start();
			break;
		default:
			break;
		}
	}
}
