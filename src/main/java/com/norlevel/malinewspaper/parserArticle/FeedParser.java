package com.norlevel.malinewspaper.parserArticle;

import com.norlevel.malinewspaper.model.Article_Model;

import java.util.List;

public interface FeedParser {

	/**
	 * AndroidSaxFeedParser returns at most 15 items from either method.
	 */
	List<Article_Model> parse();	 
	//used for reading ISO-8859-1 encoded feeds
	List<Article_Model> parse_ISO_8859();
	
}
