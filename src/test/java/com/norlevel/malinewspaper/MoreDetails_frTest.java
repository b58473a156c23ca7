/*
 * Tests the details screen. One test opens it by tapping the first article of L'Écho du Matin and
 * checks the title, the French date parts, the description in the WebView, the image, the view and
 * share intents, and home. The other test passes an image URL the server does not have and a date
 * in ISO shape.
 */
package com.norlevel.malinewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreDetails_frTest {

	@Rule
	public final Newspapers newspapers = new Newspapers();

	/**
	 * Limits the lookup to the screen's root layout.
	 */
	static String text(MoreDetails_fr screen, int id) {
		return Articles_ActivityTest.text(screen.findViewById(R.id.linear_root), id);
	}

	@Test
	public void tapOnArticleShowsItAndItsButtonsOpenAndShareIt() throws Exception {
		Articles_Activity articles = Articles_ActivityTest.openPaper(0);
		ListView list = articles.findViewById(R.id.rssListView);
		Newspapers.waitUntil(() -> list.getAdapter() != null);
		Intent intent = Newspapers.tap(articles, list, 0);
		MoreDetails_fr details = Robolectric.buildActivity(MoreDetails_fr.class, intent).setup().get();

		String link = "http://localhost:8910/echo/article1.html";
		assertEquals("Le marché central rouvre ses portes", text(details, R.id.title_article));
		// The date labels are filled because the date has the shape the list passes on.
		assertEquals("Publié le", text(details, R.id.date_title));
		assertEquals("Mercredi", text(details, R.id.date_jour_name));
		assertEquals("16", text(details, R.id.date_jour_num));
		assertEquals("Décembre", text(details, R.id.date_jour_mois));
		assertEquals("Détails", text(details, R.id.ab_title_dynamic));
		WebView web = details.findViewById(R.id.contentWebView);
		// The description is loaded into the WebView as HTML with a base URL.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data
				.contains("Résumé : le marché central rouvre ses portes."));
		ImageView image = details.findViewById(R.id.img);
		// The image loads in the background.
		Newspapers.waitUntil(() -> image.getDrawable() != null);

		details.findViewById(R.id.btn_more_details).performClick();
		Intent view = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The more-details button opens the article link with ACTION_VIEW.
		assertEquals(Uri.parse(link), view.getData());

		details.findViewById(R.id.ab_share).performClick();
		Intent chooser = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Sharing wraps an ACTION_SEND in a chooser, and its text is the title, a blank line and
		// the link.
		assertEquals("Titre: Le marché central rouvre ses portes\n\nLien: " + link,
				send.getStringExtra(Intent.EXTRA_TEXT));

		details.findViewById(R.id.ab_home).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void missingImageShowsTheLauncherIconAndADateInAnotherShapeLeavesTheLayoutText() throws Exception {
		// The server has no absente.png, so the image fetch fails, and the ISO date is not in the
		// shape the screen expects.
		Intent intent = new Intent().putExtra("titre", "Sans image").putExtra("description", "Texte")
				.putExtra("datePub", "2026-12-16T08:05:00").putExtra("articleLink", "http://localhost:8910/x.html")
				.putExtra("imageUrl", "http://localhost:8910/absente.png");
		MoreDetails_fr details = Robolectric.buildActivity(MoreDetails_fr.class, intent).setup().get();

		ImageView image = details.findViewById(R.id.img);
		// The fallback icon is set as the background, not as the drawable, so the test waits on
		// the background.
		Newspapers.waitUntil(() -> image.getBackground() != null);
		assertEquals(R.drawable.ic_launcher, shadowOf(image.getBackground()).getCreatedFromResId());
		// All four date fields stay empty.
		for (int id : new int[] { R.id.date_title, R.id.date_jour_name, R.id.date_jour_num, R.id.date_jour_mois })
			assertEquals("", text(details, id));
	}
}
