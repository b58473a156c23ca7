/*
 * Drives the article list screen through the home screen. openPaper taps a paper row and starts
 * Articles_Activity with the intent that the tap produced, while the Newspapers rule serves the
 * feeds on localhost:8910. The tests check the first row's title, host and French date parts, the
 * 15-row cap, the image and ad banner, refresh and home, the ISO-8859 feed, a failed connection
 * check, and a row built straight from an article.
 */
package com.norlevel.malinewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.norlevel.malinewspaper.bd_custom.CustomItemAdapter_article;
import com.norlevel.malinewspaper.model.Article_Model;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Articles_ActivityTest {

	@Rule
	public final Newspapers newspapers = new Newspapers();

	/** Opens the home screen and taps the paper at that row. */
	static Articles_Activity openPaper(int position) throws Exception {
		NewsPaper_Activity home = Robolectric.buildActivity(NewsPaper_Activity.class).setup().get();
		ListView papers = home.findViewById(R.id.rssListView_newspaper);
		// The adapter is set by a worker thread that posts to the main looper, so the looper is
		// idled until the adapter appears.
		Newspapers.waitUntil(() -> papers.getAdapter() != null);
		Intent intent = Newspapers.tap(home, papers, position);
		return Robolectric.buildActivity(Articles_Activity.class, intent).setup().get();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tapOnUtfPaperShowsAtMostFifteenArticlesThenRefreshAndHomeWork() throws Exception {
		Articles_Activity articles = openPaper(0);
		ListView list = articles.findViewById(R.id.rssListView);
		Newspapers.waitUntil(() -> list.getAdapter() != null);

		assertEquals("L'Écho du Matin", text(articles.findViewById(R.id.actionbar), R.id.ab_title));
		// The feed has 16 items.
		assertEquals(15, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Le marché central rouvre ses portes", text(row, R.id.titre));
		// The website field shows the host and port of the article link.
		assertEquals("localhost:8910", text(row, R.id.website));
		assertEquals("Mercredi", text(row, R.id.pub_date_jour_name));
		assertEquals("16", text(row, R.id.pub_date_jour_num));
		assertEquals("Décembre", text(row, R.id.pub_date_jour_mois));
		ImageView image = row.findViewById(R.id.img);
		// The image loads in the background, so the test waits for its drawable.
		Newspapers.waitUntil(() -> image.getDrawable() != null);
		LinearLayout root = articles.findViewById(R.id.linear_root);
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);

		ListAdapter before = list.getAdapter();
		articles.findViewById(R.id.ab_refresh).performClick();
		// Refresh reloads the feed and sets a new adapter, so a change of identity shows the
		// reload has finished.
		Newspapers.waitUntil(() -> list.getAdapter() != before);
		assertEquals(15, list.getAdapter().getCount());

		articles.findViewById(R.id.ab_home).performClick();
		assertTrue(articles.isFinishing());
	}

	@Test
	public void tapOnIsoPaperShowsItsAccentedArticlesWithTheImageOfTheDescription() throws Exception {
		// Row 1 is La Gazette du Soir, whose accented ISO-8859 titles must come through intact.
		Articles_Activity articles = openPaper(1);
		ListView list = articles.findViewById(R.id.rssListView);
		Newspapers.waitUntil(() -> list.getAdapter() != null);

		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Économie : les commerçants s'inquiètent", text(row, R.id.titre));
		assertEquals("Mercredi", text(row, R.id.pub_date_jour_name));
		assertEquals("Décembre", text(row, R.id.pub_date_jour_mois));
		Article_Model first = (Article_Model) list.getAdapter().getItem(0);
		// The article's image URL is taken from its description.
		assertEquals("http://localhost:8910/gazette/soir.png", first.getImageUrl());
		assertEquals("Été précoce dans le nord", text(list.getAdapter().getView(1, null, list), R.id.titre));
	}

	@Test
	public void failedProbeLeavesTheLoadingStateAndShowsNoList() throws Exception {
		// Stopping the server before the paper opens makes the screen's connection check fail.
		newspapers.after();
		Articles_Activity articles = openPaper(0);
		// The progress dialog closes once the failure has been handled.
		Newspapers.waitUntil(() -> !articles.dialogProgress.isShowing());

		assertNull(((ListView) articles.findViewById(R.id.rssListView)).getAdapter());
		// After the failure the refresh control is shown again and the loading indicator is
		// hidden.
		assertEquals(View.VISIBLE, articles.findViewById(R.id.ab_refresh).getVisibility());
		assertEquals(View.GONE, articles.findViewById(R.id.ab_loading).getVisibility());
	}

	@Test
	public void rowOfAnArticlePublishedOnThe20thShowsItsDayAndMonth() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<Article_Model> items = new ArrayList<Article_Model>();
		// The date has the shape PubDateTitle returns, with the zone trimmed and a trailing space,
		// and a two-digit day.
		items.add(new Article_Model("Titre", "", "Sun, 20 Dec 2026 10:00:00 ", "", "", 0));
		// The adapter is used directly, with no parent list.
		View row = new CustomItemAdapter_article(screen, R.layout.item_list_article_fr, items).getView(0, null, null);
		assertEquals("Dimanche", text(row, R.id.pub_date_jour_name));
		assertEquals("20", text(row, R.id.pub_date_jour_num));
		assertEquals("Décembre", text(row, R.id.pub_date_jour_mois));
	}
}
