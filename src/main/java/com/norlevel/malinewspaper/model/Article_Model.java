/*
 * Holds one article read from a feed: title, description, publication date text, link, image URL
 * and numart, a number built from the date. Parsers fill it through the setters or the
 * six-argument constructor and keep copies of it, and the category screen sorts lists of it by
 * numart.
 */
package com.norlevel.malinewspaper.model;

/**
 * 
 * classe extraction Article
 *
 */

public class Article_Model {

	private String title, description, pubDate, link, imageUrl;
	/**
	 * Sort key built from the date as two-digit year, month, day, hour and minute, so "Wed, 16 Dec
	 * 2026 09:30:00" gives 2612160930 and, within one century, a later date gives a larger value.
	 */
	private double numart;

	public Article_Model() {}

	public Article_Model(String title, String description, String pubDate, String link, String imageUrl, double numart){
		this.title = title;
		this.description = description;
		this.pubDate = pubDate;
		this.link = link;
		this.imageUrl = imageUrl;
		this.numart = numart;
	}

	public String getTitle(){
		return this.title;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public String getDescription(){
		return this.description;
	}
	public void setDescription(String description){
		this.description = description;
	}
	public String getPubDate(){
		return this.pubDate;
	}
	public void setPubDate(String pubDate){
		this.pubDate = pubDate;
	}
	public String getLink(){
		return this.link;
	}
	public void setLink(String link){
		this.link = link;
	}
	public String getImageUrl(){
		return this.imageUrl;
	}
	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}
	public double getnumart(){
		return this.numart;
	}
	public void set_numart(double numart){
		this.numart = numart;
	}

	/**
	 * Field-by-field copy, used by AndroidSaxFeedParser when an item element ends.
	 */
	public Article_Model copy(){

		// The fields are strings and a primitive, so setters later called on this instance leave
		// the copy unchanged.
		Article_Model copy = new Article_Model();
		copy.title = this.title;
		copy.description = this.description;
		copy.pubDate = this.pubDate;
		copy.link = this.link;
		copy.imageUrl = this.imageUrl;
		copy.numart = this.numart;
		return copy;

	}

}
