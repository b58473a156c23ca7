/*
 * Shows the articles of one news category. On creation, and again on a refresh tap, a worker
 * thread checks that a test URL answers with HTTP 200. It then parses the RSS feed of each
 * journal, using the parser its encoding field selects, and collects one article list per journal.
 * The thread reports progress through three boolean flags and posts updateResultsInUi to the main
 * thread, which reads the flags, merges the lists, sorts them by article number in descending
 * order and binds them to the ListView. When the application holds no journals, updateDB_Local
 * reloads them from ContainerData and keeps only this category's journals; tapping a row opens a
 * details screen for that article.
 */
package com.norlevel.malinewspaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.norlevel.malinewspaper.model.Journal_Model;
import com.norlevel.malinewspaper.parser.ContainerData;
import com.norlevel.malinewspaper.parserArticle.AndroidSaxFeedParser;
import com.norlevel.malinewspaper.parserArticle.BaseFeedParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class Articles_Categorie_Activity extends Activity implements View.OnClickListener, ActionBarViewArticle.OnDispatchClickListener {

	private final String TAG = "CoteDivoireNewspaper : " + getClass().getSimpleName();
	/**
	 * Static, so these values are shared by every instance of the activity and outlive any one of
	 * them; updateDB_Local leaves the last journal that matched the category in currentJournal.
	 */
	private static Journal_Model currentJournal = new Journal_Model();
	private static Article_Model currentArticle = new Article_Model();
	private static Categorie_Model currentCategorie = new Categorie_Model();

	private CustomItemAdapter_article customItemAdapter_article;
	private Articles_Categorie_Activity context;
	private EuroNewsPaper euroNewsPaper;

	private static ArrayList<Journal_Model> listjournal = new ArrayList<Journal_Model>();
	private static ArrayList<Article_Model> listarticle = new ArrayList<Article_Model>();
	/**
	 * Holds one inner list per parsed journal, in journal order; updateResultsInUi flattens it
	 * into listarticle.
	 */
	private static ArrayList<ArrayList<Article_Model>> listdelistarticle = new ArrayList<ArrayList<Article_Model>>();
	private static ArrayList<Categorie_Model> listcategorie = new ArrayList<Categorie_Model>();

	// Autres variables pour le parserXML
	private static ArrayList<Journal_Model> journals_parser;
	private static int nbr_journal_pays;

	// Views ListView
	private ListView rssListView;

	// Autres Variables
	private AdView adView;
	private LinearLayout linear_root;
	private String categorie_name;
	private String actionbarTitle; 

	// Parsers RSS
	BaseFeedParser parser;
	BaseFeedParser parserweb;
	private String Url_test;
	ProgressDialog dialogProgress;

	private ActionBarViewArticle mActionBar;
	
	/**
	 * After a sort this is the same list object as listarticle, because trie_Art_Live reorders its
	 * argument in place and returns it.
	 */
	private static ArrayList<Article_Model> ArrayList_rssItems_All_Art_Cat_trie = new ArrayList<Article_Model>();
	
	/**
	 * Progress flags written by the loading threads and read by updateResultsInUi on the main
	 * thread. encours shows the loading state, error ends it without new data, and updated ends it
	 * and also triggers the merge and display.
	 */
	private boolean test_update_encours = false;
	private boolean test_update_error = false;
	private boolean test_updated = false;
	
	/**
	 * Both handlers are created while the activity is constructed on the main thread, so Runnables
	 * posted through either one run on the main thread, where views may be touched.
	 */
	final Handler mHandler = new Handler();
	final Handler mHandler_oncreate = new Handler();

	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.articles);

		linear_root = (LinearLayout) findViewById(R.id.linear_root);
		euroNewsPaper = (EuroNewsPaper) getApplicationContext();
		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");

		context = this;
		test_updated = false;
		Url_test = getResources().getString(R.string.Url_test); 

		rssListView = (ListView) findViewById(R.id.rssListView);

		mActionBar = (ActionBarViewArticle) findViewById(R.id.actionbar);

		// A fresh outer list for this load, so lists from an earlier instance, still held in the
		// static field, are not merged again.
		listdelistarticle = new ArrayList<ArrayList<Article_Model>>();

		// Shares the application's list reference; updateDB_Local later assigns a new list to this
		// field instead of changing the application's one.
		listjournal = euroNewsPaper.getListjournal();
		// Expects the starting Intent to carry extras with a categorie_name value; the value
		// titles the action bar and selects journals in updateDB_Local.
		categorie_name = (String) getIntent().getExtras().get("categorie_name");

		actionbarTitle = "" + categorie_name;
		mActionBar.setTitle( actionbarTitle );
		mActionBar.setOnDispatchClickListener( this );

		// progess loading method
		dialogProgress = ProgressDialog.show(context, "", "Chargement ...", true);
		dialogProgress.show();
		Runnable loadTask = new Runnable() {
			public void run() {
				// If there is an internet connection Parse
				if(testconnexion(Url_test)){
					test_update_encours = true;
					// This first post only switches the action bar into its loading state, because
					// updated is still false.
					mHandler_oncreate.post(mUpdateResults);

					Log.i(TAG, "---------------> listjournal.size() : " + listjournal.size() );

					if(listjournal.size() != 0 ){
						currentArticle = new Article_Model();
						listarticle = new ArrayList<Article_Model>();
						for (int i = 0; i < listjournal.size(); i++) {
							listarticle = new ArrayList<Article_Model>();
							// Only the exact value "UTF" selects parse(); any other value,
							// including a different case, selects parse_ISO_8859().
							if( listjournal.get(i).getJournal_encoding().equals("UTF") ){
								listarticle = ParsingXMLWeb_UTF(listjournal.get(i).getJournal_link());
							}else{
								listarticle = ParsingXMLWeb_ISO(listjournal.get(i).getJournal_link());
							}

							// Each journal adds exactly one entry, so the outer list's size equals
							// the journal count even when a feed fails and yields an empty list.
							listdelistarticle.add(listarticle);
						}
						
						test_update_encours = false;
						test_updated = true;
						mHandler_oncreate.post(mUpdateResults);
					}else{
						// With no journals in the application state, the journals are reloaded
						// from ContainerData and filtered by this category. updateDB_Local's
						// thread dismisses the dialog once they are loaded.
						updateDB_Local();
						return;
					}
				}else{
					// On a failed check no feed is parsed, the shown list stays as it was, and the
					// action bar leaves its loading state.
					test_update_error = true;
					test_update_encours = false;
					mHandler_oncreate.post(mUpdateResults);
				}
				dialogProgress.dismiss();

			}
		};

		// Launch the loading in a separate thread
		new Thread(loadTask).start();

		// Cliquer sur une news d'une catégorie et afficher la description !
		rssListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// index is the row position in the adapter's list. It reads listarticle, which after
			// updateResultsInUi is the same sorted object the adapter shows, so the positions line
			// up.
			public void onItemClick(AdapterView<?> av, View view, int index, long id) {
				Intent intent = new Intent(Articles_Categorie_Activity.this, MoreDetails_fr.class);
				intent.putExtra("titre", listarticle.get(index).getTitle() );
				intent.putExtra("description", listarticle.get(index).getDescription() );
				intent.putExtra("datePub", listarticle.get(index).getPubDate() );
				intent.putExtra("imageUrl", listarticle.get(index).getImageUrl() );
				intent.putExtra("articleLink", listarticle.get(index).getLink() );

				// Records the tapped article as the application's current article as well as
				// passing its fields as extras.
				euroNewsPaper.setCurrentArticle( listarticle.get(index) );	
				startActivity(intent);
			}
		});


		// Show ads
		linear_root.addView( adView );
		adView.loadAd(new AdRequest());

	}

	///////////////// PARSER RSS FEED WEB /////////////////////////////////////
	public ArrayList<Article_Model> ParsingXMLWeb_UTF( String feedUrl) {

		// Errors are printed, not thrown. On failure the caller gets whatever listarticle held,
		// which the callers reset to an empty list just before the call. A parser that cannot be
		// made is dropped, so the previous journal's feed is not parsed again.
		try {
			parser = new AndroidSaxFeedParser( feedUrl );
		} catch (Exception e) {
			System.out.println("FeedUrlWeb Erreur" + e);
			parser = null;
		}
		try {
			listarticle = (ArrayList<Article_Model>) parser.parse();
		} catch (Exception e) {
			System.out.println("Parser_Web Erreur = " + e);
		}
		return listarticle;
	}

	///////////////// PARSER RSS FEED WEB /////////////////////////////////////
	public ArrayList<Article_Model> ParsingXMLWeb_ISO( String feedUrl) {

		try {
			parser = new AndroidSaxFeedParser( feedUrl );
		} catch (Exception e) {
			System.out.println("FeedUrlWeb Erreur" + e);
			parser = null;
		}
		try {
			// Same flow as the UTF variant, but the feed is decoded through parse_ISO_8859.
			listarticle = (ArrayList<Article_Model>) parser.parse_ISO_8859();
		} catch (Exception e) {
			System.out.println("Parser_Web Erreur = " + e);
		}
		return listarticle;
	}
	
	
	
	

	/**
	 * The three flag checks are independent of each other, so one call can both show the merged
	 * list and set the action bar's state.
	 */
	private void updateResultsInUi (){	
		
		if (test_updated) {
			 
    		// Flattening keeps journal order. For example, lists of 2 and 3 articles give 5
    		// articles, with the first journal's 2 first, before sorting.
    		listarticle = new ArrayList<Article_Model>();
    		for (int i = 0; i < listdelistarticle.size(); i++) {
    			for (int j = 0; j < listdelistarticle.get(i).size(); j++) {
    					listarticle.add(listdelistarticle.get(i).get(j) );
				}
    		}

    		// Tri des articles par numéro décroissant
    		ArrayList_rssItems_All_Art_Cat_trie = trie_Art_Live(listarticle);
    		// afficher cec liste dans l'activité list des articles de cette catégorie
    		affiche_article(ArrayList_rssItems_All_Art_Cat_trie);

    		mActionBar.loaded();
		}
		
		if(test_update_encours){
			mActionBar.loading();
		}

		if(test_update_error){
			mActionBar.loaded();
		}
		
	}

	
	/**
	 * Selection sort by getnumart, largest first, in place. For numbers [3, 7, 5]: at i=0 the
	 * maximum is at 1, so swap to [7, 3, 5]; at i=1 the maximum is at 2, so swap to [7, 5, 3]. An
	 * empty list or a single article runs no pass.
	 */
	public ArrayList<Article_Model> trie_Art_Live(ArrayList<Article_Model> ArrayList_rssItems_All_Art_Cat){
		ArrayList_rssItems_All_Art_Cat_trie = ArrayList_rssItems_All_Art_Cat;
		
		Article_Model article_temp;
		
        int max;
        
        int i = 0;
        int j = 0;
        // Loop through all elements
        for (i = 0; i < ArrayList_rssItems_All_Art_Cat_trie.size() - 1; i++) {

            max = i;

            // Find location of maximum element in the list 
            // We will start from the element after the current element (i+1)
            for (j = i + 1; j < ArrayList_rssItems_All_Art_Cat_trie.size(); j++) {
                // The strict comparison keeps the first article found among equal numbers as the
                // maximum.
                if (ArrayList_rssItems_All_Art_Cat_trie.get(j).getnumart() > ArrayList_rssItems_All_Art_Cat_trie.get(max).getnumart()){ max = j;}
            }

            // If the maximum element is not in the correct place then swap it
            if (max != i) {
            	article_temp = ArrayList_rssItems_All_Art_Cat_trie.get(i) ;
            	ArrayList_rssItems_All_Art_Cat_trie.set(i, ArrayList_rssItems_All_Art_Cat_trie.get(max));
            	ArrayList_rssItems_All_Art_Cat_trie.set(max, article_temp);
            }
        }
        return ArrayList_rssItems_All_Art_Cat_trie;
    }
	
	

	/**
	 * Builds a new adapter on each call. If creating or binding it throws, the activity returns
	 * RESULT_OK with an empty Intent and closes.
	 */
	public void affiche_article(ArrayList<Article_Model> rssItems) {
		try {
			//  AFFICHE
			customItemAdapter_article = new CustomItemAdapter_article(
					this, R.layout.item_list_article_fr, rssItems );
			rssListView.setAdapter( customItemAdapter_article);
			customItemAdapter_article.notifyDataSetChanged();
		} catch (Exception e) {
			System.out.println("Custom Adapter Erreur" + e);

			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();

		}
	}
	
	
	@Override
	public void onClick(View v) {
	}

	/**
	 * Returns true only when the server answers 200. Any other code, a bad URL or an IOException,
	 * including a 5 s connect or 2 s read timeout, gives false. It makes a network call, so
	 * callers run it on a worker thread.
	 */
	public boolean testconnexion(String urlwebsite) {
		boolean test = false;
		try {
			URL url = new URL(urlwebsite);
			HttpURLConnection urlc = (HttpURLConnection) url
					.openConnection();
			// Asks the server not to keep the connection open after this single check.
			urlc.setRequestProperty("Connection", "close");
			urlc.setConnectTimeout(5000);
			urlc.setReadTimeout(2000);
			urlc.connect();

			if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// If 200 then its exists
				test = true;
			} 
			urlc.disconnect();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			test = false;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return test;
	}	





	/**
	 * Home closes the screen. Refresh repeats the load using the current listjournal, without
	 * onCreate's empty-list fallback. Other ids are ignored.
	 */
	@Override
	public void onDispatchClick(int id) {
		switch (id) {
		case R.id.ab_home:
			finish();
			break;
		case R.id.ab_refresh:
			// The connectivity check runs on the worker thread only, never on the main thread.
				test_updated = false;
				test_update_error = false;
				test_update_encours = true;
				mHandler.post(mUpdateResults);

				mActionBar.setTitle( actionbarTitle );

				// A fresh outer list, so the refreshed feeds replace the earlier ones instead of
				// being appended to them.
				listdelistarticle = new ArrayList<ArrayList<Article_Model>>();

				dialogProgress = ProgressDialog.show(context, "", "Chargement ...", true);
				dialogProgress.show();

				Runnable loadTask = new Runnable() {
					public void run() {

						// If there is an internet connection Parse
						if(testconnexion(Url_test)){
							test_update_encours = true;
							mHandler_oncreate.post(mUpdateResults);
							
							currentArticle = new Article_Model();
							listarticle = new ArrayList<Article_Model>();
							// Uses whatever listjournal holds now, either the application's list
							// or the category-filtered one from updateDB_Local; if it is empty,
							// nothing is parsed and an empty list is shown.
							for (int i = 0; i < listjournal.size(); i++) {
								listarticle = new ArrayList<Article_Model>();
								if( listjournal.get(i).getJournal_encoding().equals("UTF") ){
									listarticle = ParsingXMLWeb_UTF(listjournal.get(i).getJournal_link());
								}else{
									listarticle = ParsingXMLWeb_ISO(listjournal.get(i).getJournal_link());
								}

								listdelistarticle.add(listarticle);
							}

							test_update_encours = false;
							test_updated = true;
							mHandler_oncreate.post(mUpdateResults);
						}else{
							test_update_error = true;
							test_update_encours = false;
							mHandler_oncreate.post(mUpdateResults);
						}
						dialogProgress.dismiss();
						

					}
				};
				// Launch the loading in a separate thread
				new Thread(loadTask).start();
			break;
		default:
			break;
		}
	}


	/**
	 * Returns at once. The loading and parsing run on a new thread, which posts the result to the
	 * main thread and dismisses the dialog when done.
	 */
	private void updateDB_Local() {
		listjournal = new ArrayList<Journal_Model>();
		journals_parser = new ArrayList<Journal_Model>();

		// Chargement des journaux dans un thread séparé
		new Thread() {
			@Override
			public void run() {
				// Création de la classe métier qui référence le prefence
				ContainerData contDATA = new ContainerData(context);
				// On lance la récupération des journals qui ont été passé dans le contDATA
				journals_parser = contDATA.getJournals();
				if(journals_parser == null) { Log.v("ParserXMLActivity", "Journal vide"); }
				else{ Log.v("ParserXMLActivity","Journal_parser size " + journals_parser.size() ); }

				for (int i = 0; i < journals_parser.size(); i++) {
					if(journals_parser.get(i)==null){ Log.v("Pays" + i, "vide"); }
				}
				nbr_journal_pays = journals_parser.size();

				listjournal = new ArrayList<Journal_Model>();
				for (int i = 0; i < journals_parser.size(); i++) {
					
					// Exact string match against the category; the "" + concatenation turns a null
					// category name into the text "null".
					if ( journals_parser.get(i).getJournal_categorie().equals("" + categorie_name ) ) {
						currentJournal = journals_parser.get(i);
						listjournal.add(currentJournal);
					}
				}

				currentArticle = new Article_Model();
				listarticle = new ArrayList<Article_Model>();
				for (int i = 0; i < listjournal.size(); i++) {
					listarticle = new ArrayList<Article_Model>();
					if( listjournal.get(i).getJournal_encoding().equals("UTF") ){
						listarticle = ParsingXMLWeb_UTF(listjournal.get(i).getJournal_link());
					}else{
						listarticle = ParsingXMLWeb_ISO(listjournal.get(i).getJournal_link());
					}
					// Appends to the outer list that onCreate created for this load.
					listdelistarticle.add(listarticle);
				}
				
				test_update_encours = false;
				test_updated = true;
				mHandler_oncreate.post(mUpdateResults);
				dialogProgress.dismiss();
			}
		}.start();
		Log.v("Chargement ", "OK !!");
	}
	
	
}
