/*
 * Tests the home screen: the papers of the A la une category with their titles, the hidden home,
 * refresh and loading controls, the ad banner at the bottom, and the buttons that swap the papers
 * list for the categories list and back. Each test starts a new home screen and waits until the
 * papers list has an adapter.
 */
package com.norlevel.malinewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsPaper_ActivityTest {

	private NewsPaper_Activity home;
	private ListView papers;
	private ListView categories;

	@Before
	public void openHome() throws Exception {
		home = Robolectric.buildActivity(NewsPaper_Activity.class).setup().get();
		papers = home.findViewById(R.id.rssListView_newspaper);
		categories = home.findViewById(R.id.rssListView_categorie);
		// Papers are loaded off the main thread.
		Newspapers.waitUntil(() -> papers.getAdapter() != null);
	}

	static String rowTitle(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.titre)).getText().toString();
	}

	@Test
	public void homeListsThePapersOfALaUneUnderItsTitle() {
		assertEquals(2, papers.getAdapter().getCount());
		assertEquals("L'Écho du Matin", rowTitle(papers, 0));
		assertEquals("La Gazette du Soir", rowTitle(papers, 1));
		assertEquals("Accueil", ((TextView) home.findViewById(R.id.ab_title)).getText().toString());
		// The home screen shows no home, refresh or loading control.
		assertEquals(View.GONE, home.findViewById(R.id.ab_home).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.ab_refresh).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.ab_loading).getVisibility());
	}

	@Test
	public void homeShowsAnAdBannerAtTheBottom() {
		LinearLayout root = home.findViewById(R.id.linear_root);
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void categoriesButtonShowsTheCategoriesAndPapersButtonBringsThePapersBack() throws Exception {
		EuroNewsPaper app = (EuroNewsPaper) home.getApplication();
		// Category data loads in the background into the application object.
		Newspapers.waitUntil(() -> app.getListcategorie().size() == 2);

		// Shows the categories, hides the papers, and switches each button to its other state.
		home.findViewById(R.id.btn_episode_default).performClick();
		assertEquals(View.VISIBLE, categories.getVisibility());
		assertEquals(View.GONE, papers.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn_episode).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn_serie_default).getVisibility());
		assertEquals(2, categories.getAdapter().getCount());
		assertEquals("A la une", rowTitle(categories, 0));
		assertEquals("Sport", rowTitle(categories, 1));

		ListAdapter before = papers.getAdapter();
		home.findViewById(R.id.btn_serie_default).performClick();
		assertEquals(View.GONE, categories.getVisibility());
		assertEquals(View.VISIBLE, papers.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btn_serie).getVisibility());
		// Going back to papers loads them again into a new adapter.
		Newspapers.waitUntil(() -> papers.getAdapter() != before);
		assertNotSame(before, papers.getAdapter());
		assertEquals(2, papers.getAdapter().getCount());
		assertEquals("L'Écho du Matin", rowTitle(papers, 0));
	}
}
