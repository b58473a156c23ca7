/*
 * Tests DBhelper's article table: storing an article from the details screen, lookups by title, by
 * image URL and by part of a link, the unique title, delete by link, and Reset. Before each test,
 * DBhelper's private static testdb flag is cleared so that the helper builds its table again in
 * the new database file.
 */
package com.norlevel.malinewspaper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;

import com.norlevel.malinewspaper.bd_custom.DBhelper;
import com.norlevel.malinewspaper.model.Article_Model;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBhelperTest {

	private static final String LINK = "http://localhost:8910/echo/article1.html";

	private DBhelper db;

	/** Each test has a new database file, while DBhelper's guard against a second creation is per process. */
	@Before
	public void newProcess() throws Exception {
		Field testdb = DBhelper.class.getDeclaredField("testdb");
		testdb.setAccessible(true);
		// The field is static, so the instance argument is null.
		testdb.setBoolean(null, false);
		db = new DBhelper(RuntimeEnvironment.getApplication());
	}

	/**
	 * Each cursor is closed after counting so none is left open.
	 */
	static int count(Cursor cursor) {
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void insertionDataArticleStoresTheShownArticleFoundByTitleImageAndLink() {
		// These are the extras MoreDetails_fr reads to build the article it stores.
		Intent intent = new Intent().putExtra("titre", "Le marché central rouvre ses portes")
				.putExtra("description", "Résumé").putExtra("datePub", "Wed, 16 Dec 2026 18:00:00 ")
				.putExtra("articleLink", LINK).putExtra("imageUrl", "http://localhost:8910/echo/une.png");
		MoreDetails_fr details = Robolectric.buildActivity(MoreDetails_fr.class, intent).setup().get();
		details.insertionData_Article();

		db.openDB();
		assertEquals(1, count(db.fetch_Article_Existe_tabArticle("Le marché central rouvre ses portes")));
		assertEquals(1, count(db.fetch_Article_Existe_tabArticle_LinkImage("http://localhost:8910/echo/une.png")));
		// The link lookup matches on part of the link.
		assertEquals(1, count(db.fetch_Article_Existe_tabArticle_Link_favorie("echo/article1")));
		assertEquals(0, count(db.fetch_Article_Existe_tabArticle("Autre titre")));
		db.closeDB();
	}

	@Test
	public void aSecondArticleWithTheSameTitleIsRejected() {
		db.createArticleEntry(new Article_Model("Titre", "Un", "", LINK, "", 0));
		// Same title, with a different description and link.
		db.createArticleEntry(new Article_Model("Titre", "Deux", "", LINK + "?2", "", 0));

		db.openDB();
		// Only the first row remains.
		assertEquals(1, count(db.recupererAtributTabArticle()));
		// The second link was never stored.
		assertEquals(0, count(db.fetch_Article_Existe_tabArticle_Link_favorie("?2")));
		db.closeDB();
	}

	@Test
	public void deleteByLinkRemovesOneArticleAndResetEmptiesTheTable() {
		db.createArticleEntry(new Article_Model("Un", "Un", "", LINK, "", 0));
		db.createArticleEntry(new Article_Model("Deux", "Deux", "", LINK + "?2", "", 0));

		db.openDB();
		// Only the row whose link equals LINK is removed; the row whose link merely starts with it
		// stays.
		db.Delete_reference_id(LINK);
		assertEquals(0, count(db.fetch_Article_Existe_tabArticle("Un")));
		assertEquals(1, count(db.fetch_Article_Existe_tabArticle("Deux")));
		db.closeDB();

		// Reset runs with the database closed, and the table is then reopened and found empty.
		db.Reset();
		db.openDB();
		assertEquals(0, count(db.recupererAtributTabArticle()));
		db.closeDB();
	}
}
