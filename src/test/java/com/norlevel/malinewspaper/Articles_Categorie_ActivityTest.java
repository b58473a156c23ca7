/*
 * Tests the category screen, which gathers the articles of every paper in a category and shows
 * them newest first. One test goes from the home screen's category list through the merged list to
 * an article's details, then checks refresh and home. Another empties the app's paper list to
 * force a reload from the asset. A third calls trie_Art_Live directly for ordering, empty and
 * single-item lists.
 */
package com.norlevel.malinewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norlevel.malinewspaper.model.Article_Model;
import com.norlevel.malinewspaper.model.Journal_Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Articles_Categorie_ActivityTest {

	/** The articles of Sport Hebdo and Le Stade, newest first. */
	private static final List<String> SPORT = Arrays.asList("Mercato : un défenseur arrive",
			"Les Aigles gagnent en amical", "Tournoi de basket des jeunes", "Réunion des entraîneurs",
			"Le marathon change de parcours");

	@Rule
	public final Newspapers newspapers = new Newspapers();

	/**
	 * Reads titles from the adapter's items, so it checks their order without building row views.
	 */
	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((Article_Model) list.getAdapter().getItem(i)).getTitle());
		return titles;
	}

	static ListView shownList(Articles_Categorie_Activity screen) throws Exception {
		ListView list = screen.findViewById(R.id.rssListView);
		// Waits for both the adapter and the progress dialog to close, so the list checked is the
		// final one.
		Newspapers.waitUntil(() -> list.getAdapter() != null && !screen.dialogProgress.isShowing());
		return list;
	}

	@Test
	public void tapOnCategoryMergesItsPapersNewestFirstAndOpensTheTappedArticle() throws Exception {
		NewsPaper_Activity home = Robolectric.buildActivity(NewsPaper_Activity.class).setup().get();
		EuroNewsPaper app = (EuroNewsPaper) home.getApplication();
		// Waits until the application holds both categories, A la une and Sport.
		Newspapers.waitUntil(() -> app.getListcategorie().size() == 2);
		// Switches the home screen from the papers list to the categories list.
		home.findViewById(R.id.btn_episode_default).performClick();
		ListView categories = home.findViewById(R.id.rssListView_categorie);
		// Row 1 is Sport, and the tap also fills the app's paper list with that category's papers.
		Intent intent = Newspapers.tap(home, categories, 1);

		assertEquals("Sport", intent.getStringExtra("categorie_name"));
		assertEquals(2, app.getListjournal().size());
		Articles_Categorie_Activity screen = Robolectric.buildActivity(Articles_Categorie_Activity.class, intent)
				.setup().get();
		ListView list = shownList(screen);
		// The articles of Sport Hebdo and Le Stade, merged and sorted by numart with the largest
		// first.
		assertEquals(SPORT, titles(list));

		Intent details = Newspapers.tap(screen, list, 0);
		assertEquals(MoreDetails_fr.class.getName(), details.getComponent().getClassName());
		assertEquals(SPORT.get(0), details.getStringExtra("titre"));
		// The newest article comes from Le Stade.
		assertEquals("http://localhost:8910/stade/article1.html", details.getStringExtra("articleLink"));

		ListAdapter before = list.getAdapter();
		screen.findViewById(R.id.ab_refresh).performClick();
		Newspapers.waitUntil(() -> list.getAdapter() != before && !screen.dialogProgress.isShowing());
		assertEquals(SPORT, titles(list));
		screen.findViewById(R.id.ab_home).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void withNoPapersInTheAppStateReloadsTheCategorysPapersFromTheAsset() throws Exception {
		((EuroNewsPaper) RuntimeEnvironment.getApplication())
				.setListjournal(new ArrayList<Journal_Model>());
		Intent intent = new Intent().putExtra("categorie_name", "Sport");
		Articles_Categorie_Activity screen = Robolectric.buildActivity(Articles_Categorie_Activity.class, intent)
				.setup().get();
		assertEquals(SPORT, titles(shownList(screen)));
	}

	@Test
	public void trieArtLiveSortsDescendingInPlaceAndKeepsShortLists() {
		// The activity is built but not set up, so no lifecycle runs and trie_Art_Live is called
		// on its own.
		Articles_Categorie_Activity screen = Robolectric.buildActivity(Articles_Categorie_Activity.class).get();
		ArrayList<Article_Model> list = new ArrayList<Article_Model>();
		for (double numart : new double[] { 3, 7, 5, 7 })
			list.add(new Article_Model("n" + numart, "", "", "", "", numart));
		// The list is sorted in place, and the same list is returned.
		assertSame(list, screen.trie_Art_Live(list));
		// Sorted in descending numart order, and both 7s are kept.
		assertEquals(Arrays.asList(7d, 7d, 5d, 3d), Arrays.asList(list.get(0).getnumart(), list.get(1).getnumart(),
				list.get(2).getnumart(), list.get(3).getnumart()));

		assertTrue(screen.trie_Art_Live(new ArrayList<Article_Model>()).isEmpty());
		// A one-item list comes back unchanged.
		ArrayList<Article_Model> one = new ArrayList<Article_Model>(list.subList(3, 4));
		assertEquals("n3.0", screen.trie_Art_Live(one).get(0).getTitle());
	}
}
