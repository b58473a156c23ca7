/*
 * Base for the feed parsers. The constructor turns the string into a URL once, and getInputStream
 * opens a new connection on each call. Both rethrow their checked failures as RuntimeException.
 */
package com.norlevel.malinewspaper.parserArticle;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds the feed's URL and opens it for the parsers.
 */
public abstract class BaseFeedParser implements FeedParser {

	private final URL feedUrl;

	protected BaseFeedParser(String feedUrl) {
		try {
			this.feedUrl = new URL(feedUrl);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	public String getFeedUrl() {
		return feedUrl.toString();
	}

	protected InputStream getInputStream() {
		try {
			// The caller gets a new stream on each call and must close it.
			return feedUrl.openStream();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
