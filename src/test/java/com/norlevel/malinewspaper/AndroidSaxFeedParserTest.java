/*
 * Checks AndroidSaxFeedParser's date handling. PubDateTitle trims the time zone, NumArtFromPubDate
 * turns the trimmed date into a yymmddhhmm number, and parse_ISO_8859 tries several date shapes in
 * turn and keeps any article whose date fits none of them.
 */
package com.norlevel.malinewspaper;

import static org.junit.Assert.assertEquals;

import com.norlevel.malinewspaper.model.Article_Model;
import com.norlevel.malinewspaper.parserArticle.AndroidSaxFeedParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSaxFeedParserTest {

	static AndroidSaxFeedParser feed(String name) {
		// Feeds come from test resources under /feeds, so these tests need no server.
		return new AndroidSaxFeedParser(AndroidSaxFeedParserTest.class.getResource("/feeds/" + name).toString());
	}

	@Test
	public void utfPubDateGivesYearMonthDayHourMinute() {
		AndroidSaxFeedParser parser = feed("dates.xml");
		String date = parser.PubDateTitle("Wed, 16 Dec 2026 09:30:00 +0000");
		assertEquals("Wed, 16 Dec 2026 09:30:00 ", date);
		// The parts are 26, 12, 16, 09 and 30, for year, month, day, hour and minute.
		assertEquals(2612160930d, parser.NumArtFromPubDate(date), 0);
	}

	@Test
	public void isoPubDatesFallThroughTheFormatsInOrder() {
		List<Article_Model> items = feed("dates.xml").parse_ISO_8859();
		// two-digit year
		assertEquals(2612161745d, items.get(0).getnumart(), 0);
		// numeric date
		assertEquals(2612160805d, items.get(1).getnumart(), 0);
		// four-digit year, with a one-digit or a two-digit hour
		assertEquals(2612160930d, items.get(2).getnumart(), 0);
		assertEquals(2612151800d, items.get(3).getnumart(), 0);
	}

	@Test
	public void isoPubDateInNoKnownShapeKeepsTheArticle() {
		// A date that cannot be parsed leaves the article in the list instead of dropping it.
		List<Article_Model> items = feed("bad_date.xml").parse_ISO_8859();
		assertEquals(1, items.size());
		assertEquals("Article 1", items.get(0).getTitle());
	}
}
