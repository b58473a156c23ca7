/*
 * Home screen that loads categories and newspapers from ContainerData on two worker threads,
 * keeping them in static lists and in the EuroNewsPaper application object. The newspaper load
 * keeps only journals whose category is "A la une", shows a progress dialog meanwhile, and posts
 * mUpdateResults back to the UI thread to fill the newspaper list. Two button pairs switch between
 * the newspaper list and the category list by swapping visibility. Picking a newspaper opens
 * Articles_Activity with its link, name and encoding; picking a category filters all parsed
 * journals by it and opens Articles_Categorie_Activity.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.norlevel.malinewspaper.actionbar.ActionBarViewArticle;
import com.norlevel.malinewspaper.bd_custom.CustomItemAdapter_Categorie;
import com.norlevel.malinewspaper.bd_custom.CustomItemAdapter_Journal;
import com.norlevel.malinewspaper.model.Article_Model;
import com.norlevel.malinewspaper.model.Categorie_Model;
import com.norlevel.malinewspaper.model.Journal_Model;
import com.norlevel.malinewspaper.parser.ContainerData;

import java.util.ArrayList;

public class NewsPaper_Activity extends Activity implements View.OnClickListener,
		ActionBarViewArticle.OnDispatchClickListener {

	private final String TAG = "CoteDivoireNewspaper : "
			+ this.getClass().getSimpleName();
	/**
	 * Number of journals returned by the last load, counted before filtering.
	 */
	private static int nbr_journal_pays;
	private String pays_name;
	/**
	 * Full parsed journal list; stays null until the first journal load finishes, and the category
	 * click filters it.
	 */
	private static ArrayList<Journal_Model> journals_parser;
	/**
	 * The list shown in rssListView_newspaper; each load or category pick replaces it with a new
	 * instance rather than clearing it, so a list already handed to euroNewsPaper is not emptied.
	 */
	private static ArrayList<Journal_Model> listjournal = new ArrayList<Journal_Model>();
	private static ArrayList<Article_Model> listarticle = new ArrayList<Article_Model>();
	/**
	 * Replaced only when a category load returns entries; it starts empty, so the category list is
	 * empty if shown before loading ends.
	 */
	private static ArrayList<Categorie_Model> listcategorie = new ArrayList<Categorie_Model>();
	private static Journal_Model currentJournal = new Journal_Model();
	private static Categorie_Model currentCategorie = new Categorie_Model();
	private static Article_Model currentArticle = new Article_Model();
	private ListView rssListView_newspaper;
	private ListView rssListView_categorie;
	private CustomItemAdapter_Journal customItemAdapter_Journal;
	ProgressDialog dialogProgress;
	/**
	 * Lets the worker threads hand this activity to ContainerData.
	 */
	private NewsPaper_Activity context;
	/**
	 * Set by the journal loader only when at least one journal was parsed; gates
	 * updateResultsInUi.
	 */
	private boolean test_updated = false;
	private ActionBarViewArticle mActionBar;
	/**
	 * btn_serie_default/btn_serie and btn_episode_default/btn_episode work as pairs in which one
	 * button of each pair is visible at a time, marking which list is selected.
	 */
	private Button btn_serie_default;
	private Button btn_episode_default;
	private Button btn_serie;
	private Button btn_episode;
	private static String categorie_name;
	private static String actionbarTitle;
	private static int pays_position;
	private AdView adView;
	private LinearLayout linear_root;
	private EuroNewsPaper euroNewsPaper;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newspaper);

		linear_root = (LinearLayout) findViewById(R.id.linear_root);

		// The cast requires the application object to be an EuroNewsPaper; it receives the shared
		// lists and the chosen category name below.
		euroNewsPaper = (EuroNewsPaper) getApplicationContext();

		adView = new AdView(this, AdSize.BANNER,
				"ca-app-pub-0000000000000000/0000000000");
		context = this;
		test_updated = false;
		listjournal = new ArrayList<Journal_Model>();

		// Both loads run in parallel; the journal result is posted to a Handler, so it is applied
		// only after onCreate returns and the list views below have been found.
		updateDB_Local_categorie();

		updateDB_Local();

		rssListView_newspaper = (ListView) findViewById(R.id.rssListView_newspaper);
		rssListView_categorie = (ListView) findViewById(R.id.rssListView_categorie);
		mActionBar = (ActionBarViewArticle) findViewById(R.id.actionbar);

		btn_serie_default = (Button) findViewById(R.id.btn_serie_default);
		btn_episode_default = (Button) findViewById(R.id.btn_episode_default);
		btn_serie = (Button) findViewById(R.id.btn_serie);
		btn_episode = (Button) findViewById(R.id.btn_episode);

		btn_serie_default.setOnClickListener(this);
		btn_episode_default.setOnClickListener(this);
		btn_serie.setOnClickListener(this);
		btn_episode.setOnClickListener(this);

		// The initial state selects the newspaper list, with btn_episode_default shown as the
		// switch to categories.
		btn_serie_default.setVisibility(View.GONE);
		btn_serie.setVisibility(View.VISIBLE);
		btn_episode_default.setVisibility(View.VISIBLE);
		btn_episode.setVisibility(View.GONE);

		pays_name = "Accueil";
		actionbarTitle = "" + pays_name;
		mActionBar.setTitle(actionbarTitle);
		mActionBar.setOnDispatchClickListener(this);
		mActionBar.hideButton();

		rssListView_newspaper
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> l, View v,
							int position, long id) {
						// position indexes listjournal, the same list the adapter was built from,
						// so each tap maps to the row shown.
						Intent myintent = new Intent(NewsPaper_Activity.this,
								Articles_Activity.class);
						myintent.putExtra("links_journal", listjournal.get(
								position).getJournal_link());
						myintent.putExtra("name_journal", listjournal.get(
								position).getJournal_Name());
						myintent.putExtra("encoding_journal", listjournal.get(
								position).getJournal_encoding());
						startActivity(myintent);
					}
				});

		rssListView_categorie
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> l, View v,
							int position, long id) {
						// Journals are matched by exact, case-sensitive equality on the category
						// name; picking "Sport", for example, keeps every parsed journal whose
						// category is "Sport", in parsed order.
						categorie_name = listcategorie.get(position)
								.getCategorie_Name();
						euroNewsPaper.setCategorie_name("" + categorie_name);

						listjournal = new ArrayList<Journal_Model>();
						for (int i = 0; i < journals_parser.size(); i++) {
							if (journals_parser.get(i).getJournal_categorie()
									.equals("" + categorie_name)) {
								currentJournal = journals_parser.get(i);
								listjournal.add(currentJournal);
							}
						}
						// The filtered list is stored in the application object before the
						// category screen is started.
						euroNewsPaper.setListjournal(listjournal);
						Intent myintent = new Intent(NewsPaper_Activity.this,
								Articles_Categorie_Activity.class);
						myintent.putExtra("categorie_name", categorie_name);
						startActivity(myintent);
					}
				});
		// Initiate a generic request to load it with an ad
		linear_root.addView(adView);
		adView.loadAd(new AdRequest());
	}

	final Handler mHandler = new Handler();
	/**
	 * Created on the main thread during construction; the journal loader posts to it so
	 * updateResultsInUi runs on the UI thread.
	 */
	final Handler mHandler_oncreate = new Handler();
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};

	/**
	 * Does nothing until a load has produced journals; affiche_journal then installs the adapter
	 * kept in customItemAdapter_Journal.
	 */
	private void updateResultsInUi() {
		if (test_updated) {
			rssListView_newspaper.setAdapter(new CustomItemAdapter_Journal(this,
					R.layout.item_list_pays, listjournal));
			affiche_journal(listjournal);
		}
	}

	/**
	 * Fetches categories off the main thread without touching views; an empty result keeps the
	 * previous listcategorie, and the category list picks up the new one the next time its button
	 * is pressed.
	 */
	private void updateDB_Local_categorie() {
		Thread thread = new Thread() {

			public void run() {
				ArrayList<Categorie_Model> categorie_parser;

				ContainerData contDATA = new ContainerData(context);
				categorie_parser = contDATA.getCategorie();
				if (categorie_parser == null) {
					Log.v("ParserXMLActivity", "Categorie vide");
				} else {
					Log.v("ParserXMLActivity", "Categorie_parser size "
							+ categorie_parser.size());
				}
				for (int i = 0; i < categorie_parser.size(); i++) {
					if (categorie_parser.get(i) == null) {
						Log.v("Categorie" + i, "vide");
					}
				}
				if (categorie_parser.size() != 0) {
					listcategorie = categorie_parser;
					euroNewsPaper.setListcategorie(listcategorie);
				}
			}
		};
		thread.start();
		Log.v("Chargement ", "OK !!");

	}

	/**
	 * Also called from onClick; each call starts from a new empty listjournal and opens a new
	 * progress dialog.
	 */
	private void updateDB_Local() {
		listjournal = new ArrayList<Journal_Model>();
		// Affiche le ProgressDialog
		dialogProgress = ProgressDialog.show(this, "", "Chargement ...", true);
		dialogProgress.show();
		Thread thread = new Thread() {

			public void run() {

				ContainerData contDATA = new ContainerData(context);
				journals_parser = contDATA.getJournals();
				if (journals_parser == null) {
					Log.v("ParserXMLActivity", "Journal vide");
				} else {
					Log.v("ParserXMLActivity", "Journal_parser size "
							+ journals_parser.size());
				}
				for (int i = 0; i < journals_parser.size(); i++) {
					if (journals_parser.get(i) == null) {
						Log.v("Pays" + i, "vide");
					}
				}
				// With 5 parsed journals of which 2 have category "A la une", listjournal ends
				// with those 2, test_updated is set and the UI update is posted; with 0 parsed
				// nothing is posted.
				nbr_journal_pays = journals_parser.size();
				if (nbr_journal_pays != 0) {
					for (int i = 0; i < nbr_journal_pays; i++) {
						if (journals_parser.get(i).getJournal_categorie()
								.equals("A la une")) {
							currentJournal = journals_parser.get(i);
							listjournal.add(currentJournal);
						}
					}
					euroNewsPaper.setListjournal(listjournal);
					test_updated = true;
					mHandler_oncreate.post(mUpdateResults);
				}
				// Runs whether or not journals were found, closing the dialog opened above.
				dialogProgress.dismiss();
			}
		};
		thread.start();
		Log.v("Chargement ", "OK !!");

	}

	/**
	 * Any adapter error is printed and the activity finishes with RESULT_OK and an empty result
	 * intent.
	 */
	public void affiche_journal(ArrayList<Journal_Model> rssItems) {
		try {
			customItemAdapter_Journal = new CustomItemAdapter_Journal(this,
					R.layout.item_list_pays, rssItems);
			rssListView_newspaper.setAdapter(customItemAdapter_Journal);
			customItemAdapter_Journal.notifyDataSetChanged();
		} catch (Exception e) {
			System.out.println("Custom Adapter Erreur" + e);
			Intent result = new Intent();
			setResult(RESULT_OK, result);
			finish();
		}
	}

	/**
	 * btn_serie_default reloads journals and shows the newspaper list; btn_episode_default shows
	 * categories from whatever listcategorie holds at that moment. btn_serie and btn_episode match
	 * no branch, so clicking them does nothing.
	 */
	@Override
	public void onClick(View v) {

		if (v == btn_serie_default) {
			btn_serie_default.setVisibility(View.GONE);
			btn_serie.setVisibility(View.VISIBLE);
			btn_episode_default.setVisibility(View.VISIBLE);
			btn_episode.setVisibility(View.GONE);
			updateDB_Local();
			rssListView_newspaper.setVisibility(View.VISIBLE);
			rssListView_categorie.setVisibility(View.GONE);
		} else if (v == btn_episode_default) {
			btn_serie_default.setVisibility(View.VISIBLE);
			btn_serie.setVisibility(View.GONE);
			btn_episode_default.setVisibility(View.GONE);
			btn_episode.setVisibility(View.VISIBLE);
			rssListView_categorie.setAdapter(new CustomItemAdapter_Categorie(
					this, R.layout.item_list_pays, listcategorie));
			rssListView_categorie.setVisibility(View.VISIBLE);
			rssListView_newspaper.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the home action is handled, and it closes the screen.
	 */
	@Override
	public void onDispatchClick(int id) {
		switch (id) {
		case R.id.ab_home:
			this.finish();
			break;

		default:
			break;
		}

	}
}
