/*
 * Holds one newspaper entry read from XML: its name, feed link, category, text encoding and a list
 * of articles, all filled through setters after construction. ParserXMLHandler fills one instance
 * per journal element and stores copy() results in its output list, so later changes to its
 * working instance do not reach stored entries.
 */
package com.norlevel.malinewspaper.model;

import java.util.ArrayList;

/**
 * 
 * classe extraction Journal
 *
 */

public class Journal_Model {

	private String journal_name,journal_link,journal_categorie,journal_encoding;
	private ArrayList<Article_Model> liste_article;

    public Journal_Model() {}
	public Journal_Model(String nom_journal){
		this.journal_name = nom_journal;
	}
	
	public String getJournal_Name(){
		return this.journal_name;
	}
	public void setJournal_Name(String nom_journal){
		this.journal_name = nom_journal;
	}
	public void setJournal_categorie(String nom_categorie){
		this.journal_categorie = nom_categorie;
	}
	public String getJournal_categorie(){
		return this.journal_categorie;
	}

	public void setJournal_encoding(String encoding){
		this.journal_encoding = encoding;
	}
	public String getJournal_encoding(){
		return this.journal_encoding;
	}
	
	public void setJournal_link(String link){
		this.journal_link = link;
	}
	public String getJournal_link(){
		return this.journal_link;
	}
	public void setListe_article(ArrayList<Article_Model> liste){
		this.liste_article = liste;
	}
	public ArrayList<Article_Model> getListe_article(){
		return this.liste_article;
	}

	public Journal_Model copy(){

			Journal_Model copy = new Journal_Model();
			copy.journal_name = this.journal_name;
			copy.journal_categorie = this.journal_categorie;
			copy.journal_link = this.journal_link;
			copy.journal_encoding = this.journal_encoding;
			// The article list is shared by reference, not duplicated, so adding to or removing
			// from the list through the copy also changes it for the original.
			copy.liste_article = this.liste_article;
			return copy;

		}

	
}
