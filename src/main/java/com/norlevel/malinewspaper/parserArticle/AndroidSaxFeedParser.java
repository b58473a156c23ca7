/*
 * Parses an RSS feed, read from the stream supplied by BaseFeedParser, into Article_Model objects
 * using android.sax listeners on rss/channel/item. parse() decodes UTF-8 and takes the image from
 * each item's enclosure url; parse_ISO_8859() decodes ISO-8859-1 and takes the image from the
 * first src= attribute in the description. Both reuse one mutable Article_Model across items,
 * filling it from the title, link, description and pubDate listeners and adding a copy when an
 * item ends, so a field whose tag is missing from one item keeps the previous item's value. The
 * static nbr counter caps the number of articles per feed, and each pubDate becomes a sortable
 * yymmddhhmm number through the NumArt methods.
 */
package com.norlevel.malinewspaper.parserArticle;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Log;
import android.util.Xml;

import com.norlevel.malinewspaper.model.Article_Model;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * AndroidSaxFeedParser (Monocouche, Multicouche ISO_8859_1 et UTF-8).
 */
public class AndroidSaxFeedParser extends BaseFeedParser {

	// names of the XML tags
	static final String RSS = "rss";
	private final String TAG = "Europenewspaper : "+this.getClass().getSimpleName();
	String imgUrl="";
	public String nameCat;
	String dt;
	public double numArt1,numArt2;
	/**
	 * Counts titles in the parse in progress; static, so every instance shares it and each parse
	 * resets it to 0.
	 */
	public static int nbr;
	public String bb;
	
	public AndroidSaxFeedParser(String feedUrl) {
		super(feedUrl);
	}
	public String getfeed(){
		return getFeedUrl();
	}

	// ********************************************************************************************
	// ENCODAGE MONOCOUCHE
	// ********************************************************************************************
	@Override
	public ArrayList<Article_Model> parse() {

		// Every listener checks nbr < 16, and nbr rises at each title: when the 16th item's title
		// arrives nbr becomes 16, so that item's end listener no longer adds it, and a feed yields
		// at most 15 articles.
		nbr = 0;
		// Final so the anonymous listeners can capture it; this one instance is refilled for every
		// item.
		final Article_Model currentRssItem = new Article_Model() ;

		RootElement root = new RootElement(RSS);
		final ArrayList<Article_Model> rssItems = new ArrayList<Article_Model>();
		Element item = root.getChild("channel").getChild("item");

		item.setEndElementListener(new EndElementListener() {
			public void end() {
				// A copy() is stored because currentRssItem keeps being overwritten by later
				// items.
				if(nbr < 16)   	rssItems.add(currentRssItem.copy());
			}
		});

		item.getChild("title").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				try{
					if(nbr < 16){
						// Tabs and newlines become spaces so each title stays on one line, then
						// TitreClear trims the ends.
						String s = body.replaceAll("\u0092", "'").replaceAll("\t", " ").replaceAll("\n", " ").replaceAll("\u00e1", "a");
						s = TitreClear(s);
						currentRssItem.setTitle(s);
						nbr++;
					}
				}catch(Exception e){
					Log.i(TAG,"erreur get TITLE: "+e.toString());
				}
			}
		});

		item.getChild("link").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				if(nbr < 16)    currentRssItem.setLink(body);
			}
		});

		item.getChild("description").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				if(nbr < 16){
					currentRssItem.setDescription( body );
				}
			}
		});

		item.getChild("enclosure").setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				if (imgUrl.equals("")){
					String imgUrl = attributes.getValue("url");
					currentRssItem.setImageUrl(imgUrl);  
				}
				

			}
		});

		item.getChild("pubDate").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				if(nbr < 16){
					try{
						// If PubDateTitle throws, dt keeps its value from the previous item and
						// that earlier date is stored.
						dt = PubDateTitle(body);
					}catch(Exception e){
						Log.i(TAG, "errueur PubDateTitle: "+e.toString());
					}
					currentRssItem.setPubDate(dt);
					try{
						numArt1 = NumArtFromPubDate(dt);
					}catch(Exception e){
						Log.i(TAG,"Erreur parseUTF ");
					}
					currentRssItem.set_numart(numArt1);
				}
			}
		});

		try {
			// Any parse or stream error is rethrown unchecked, so callers get no partial list.
			Xml.parse(this.getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return rssItems;
	}// FIN MONOCOUCHE

	// ********************************************************************************************
	// ENCODAGE MULTICOUCHE
	// ********************************************************************************************
	@Override
	public ArrayList<Article_Model> parse_ISO_8859() {

		nbr = 0;
		final Article_Model currentRssItem = new Article_Model() ;

		RootElement root = new RootElement(RSS);     
		final ArrayList<Article_Model> rssItems = new ArrayList<Article_Model>();
		Element item = root.getChild("channel").getChild("item");

		item.setEndElementListener(new EndElementListener() {
			public void end() {
				if(nbr < 16) rssItems.add(currentRssItem.copy());
			}
		});

		item.getChild("title").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				if(nbr < 16){
					// Unlike parse(), tabs and newlines are not replaced here; only the trim in
					// TitreClear follows.
					String s = body.replaceAll("\u0092", "'");
					s = TitreClear(s);
					currentRssItem.setTitle(s);
					nbr++;
				}
			}
		});

		item.getChild("link").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				if(nbr < 16) currentRssItem.setLink(body);
			}
		});

		item.getChild("description").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				if(nbr < 16){
					String imgUrl = "";
					try{
						body = body.replaceAll("sar\u00e0", "sara");
						// Skips the 5 characters of src=" and ends at the next quote: for <img
						// src="a.jpg">, src= is at 5, so the URL is substring(10, 15), "a.jpg".
						// Any exception, such as when no closing quote follows, leaves the URL
						// empty.
						imgUrl = body.substring(body.indexOf("src=")+5, body.indexOf("\"",body.indexOf("src=")+6));
					}catch(Exception e){}
					currentRssItem.setImageUrl(imgUrl);
					currentRssItem.setDescription( body );
				}
			}
		});

		item.getChild("pubDate").setEndTextElementListener(new EndTextElementListener() {
			public void end(String body) {
				if(nbr < 16){
					try{
						dt= PubDateTitle(body);
					}catch(Exception e){
						Log.i(TAG,"Erreur PubDate: "+e.toString());
					}
					currentRssItem.setPubDate( dt );

					// Formats are tried in this order, and the first that does not throw wins,
					// even if its month maps to 0. If the last one throws too, numArt2 keeps the
					// previous item's value, as numArt1 does in parse().
					try{
						numArt2 = NumArtFromPubDate_ISO(dt);
						Log.i(TAG, "**NumArt ISO1: a_m_j_h_m: "+numArt2);
					}catch(Exception e){
						try{
							numArt2 = NumArtFromPubDate_special(dt);
							Log.i(TAG, "**NumArt_special: a_m_j_h_m: "+numArt2);
						}catch(Exception e1){
							try{
								numArt2 = NumArtFromPubDate_special2(dt);
							}catch(Exception e2){
								try{
									numArt2 = NumArtFromPubDate_ISO_Special(dt);
								}catch(Exception e3){
									try{
										numArt2 = NumArtFromPubDate_ISO_Special2(dt);
									}catch(Exception e4){
										Log.i(TAG,"Erreur NumArt ISO: "+e4.toString());
									}
								}     
							}
						}
					}

					currentRssItem.set_numart(numArt2);
				}
			}
		});

		try {

			Xml.parse(this.getInputStream(), Xml.Encoding.ISO_8859_1 , root.getContentHandler());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return rssItems;

	}// FIN MULTICOUCHE


	// ********************************************************************************************
	// FONCTIONS DATE ET TITRE
	// ********************************************************************************************
	public String PubDateTitle(String date){
		// Cuts the date at the first +0000 or +0100, keeping the text before it with its trailing
		// space; other offsets pass through unchanged. The plus sign is escaped because split
		// takes a regex.
		if  (date.contains("+0000")){
			String[] parts = date.split("\\+0000");
			date = parts[0];
		}else if (date.contains("+0100")){
			String[] parts = date.split("\\+0100");
			date = parts[0];
		}
		return date;
	}

	public String PubDateClear(String date){
		String[] parts = date.split("\\+0100");
		return parts[0];
	}

	public String TitreClear(String titre){
		return titre.trim();
	}

	// ********************************************************************************************
	// NUMERO D'ARTICLE A PARTIR DE LA DATE (a_m_j_h_m)
	// ********************************************************************************************
	public double NumArtFromPubDate(String date){

		// Reads fixed positions of a date shaped like "Ddd, DD Mmm YYYY hh:mm", as left by
		// PubDateTitle: day (5,7), month name (8,11), last two year digits (14,16), hour (17,19),
		// minute (20,22). A shorter or differently laid out string throws from substring or
		// parseInt.
		String jour = date.substring(5, 7);  int j = Integer.parseInt(jour);
		String mois = date.substring(8, 11);  int mo = MoistoInt(mois);
		String annee = date.substring(14, 16);  int a = Integer.parseInt(annee);
		String heure = date.substring(17, 19);  int h = Integer.parseInt(heure);
		String minute = date.substring(20, 22);  int min = Integer.parseInt(minute);

		// Packs the fields as decimal digits yymmddhhmm, so numbers sort by time within one
		// century: day 5, month 3, year 18, 14:30 gives 1800000000 + 3000000 + 50000 + 1400 + 30 =
		// 1803051430. The L keeps the year term in long arithmetic, since in int it would overflow
		// from year 22 up.
		double numArt = (a*100000000L)+(mo*1000000)+(j*10000)+(h*100)+min;

		return numArt;
	}

	public double NumArtFromPubDate_ISO(String date){

		// Same layout as NumArtFromPubDate but with a two-digit year, "Ddd, DD Mmm YY hh:mm", so
		// year, hour and minute start two positions earlier.
		String jour = date.substring(5, 7);  int j = Integer.parseInt(jour);
		String mois = date.substring(8, 11);  int mo = MoistoInt(mois);
		String annee = date.substring(12, 14);  int a = Integer.parseInt(annee);
		String heure = date.substring(15, 17);  int h = Integer.parseInt(heure);
		String minute = date.substring(18, 20);  int min = Integer.parseInt(minute);

		double numArt = (a*100000000L)+(mo*1000000)+(j*10000)+(h*100)+min;

		return numArt;
	}

	public double NumArtFromPubDate_special(String date){

		// Reads a numeric layout like "YYYY-MM-DD?hh:mm" with any character at position 10,
		// keeping only the last two year digits; months go through MoistoInt2.
		String annee = date.substring(2, 4);  int a = Integer.parseInt(annee);
		String mois = date.substring(5, 7);  int mo = MoistoInt2(mois);
		String jour = date.substring(8, 10);  int j = Integer.parseInt(jour);
		String heure = date.substring(11, 13);  int h = Integer.parseInt(heure);
		String minute = date.substring(14, 16);  int min = Integer.parseInt(minute);

		double numArt = (a*100000000L)+(mo*1000000)+(j*10000)+(h*100)+min;

		return numArt;
	}

	public double NumArtFromPubDate_special2(String date){

		// Numeric layout with one leading character and a two-digit year: year (1,3), month (4,6),
		// day (7,9), hour (11,13), minute (14,16).
		String annee = date.substring(1, 3);  int a = Integer.parseInt(annee);
		String mois = date.substring(4, 6);  int mo = MoistoInt2(mois);
		String jour = date.substring(7, 9);  int j = Integer.parseInt(jour);
		String heure = date.substring(11, 13);  int h = Integer.parseInt(heure);
		String minute = date.substring(14, 16);  int min = Integer.parseInt(minute);

		double numArt = (a*100000000L)+(mo*1000000)+(j*10000)+(h*100)+min;

		return numArt;
	}

	public double NumArtFromPubDate_ISO_Special(String date){

		// Reads exactly the same positions as NumArtFromPubDate, so it gives the same number for
		// the same string.
		String jour = date.substring(5, 7);  int j = Integer.parseInt(jour);
		String mois = date.substring(8, 11);  int mo = MoistoInt(mois);
		String annee = date.substring(14, 16);  int a = Integer.parseInt(annee);

		String heure = date.substring(17, 19);  int h = Integer.parseInt(heure);
		String minute = date.substring(20, 22);  int min = Integer.parseInt(minute);

		double numArt = (a*100000000L)+(mo*1000000)+(j*10000)+(h*100)+min;

		return numArt;
	}

	public double NumArtFromPubDate_ISO_Special2(String date){

		String jour = date.substring(5, 7);  int j = Integer.parseInt(jour);
		String mois = date.substring(8, 11);  int mo = MoistoInt(mois);
		String annee = date.substring(14, 16);  int a = Integer.parseInt(annee);
		// Takes a one-digit hour at (17,18), for times such as 9:30, which moves the minute to
		// (19,21).
		String heure = date.substring(17, 18);  int h = Integer.parseInt(heure);
		String minute = date.substring(19, 21);  int min = Integer.parseInt(minute);

		double numArt = (a*100000000L)+(mo*1000000)+(j*10000)+(h*100)+min;

		return numArt;
	}

	// FONCTION Mois en entiers

	public int MoistoInt(String mois){
		// Matches English three-letter abbreviations case-sensitively to 1-12; any other text,
		// including lowercase, gives 0 rather than an exception.
		int m=0;
		if (mois.equals("Jan")){ m=1; }
		else if (mois.equals("Feb")){ m=2; }
		else if (mois.equals("Mar")){ m=3; }
		else if (mois.equals("Apr")){ m=4; }
		else if (mois.equals("May")){ m=5; }
		else if (mois.equals("Jun")){ m=6; }
		else if (mois.equals("Jul")){ m=7; }
		else if (mois.equals("Aug")){ m=8; }
		else if (mois.equals("Sep")){ m=9; }
		else if (mois.equals("Oct")){ m=10; }
		else if (mois.equals("Nov")){ m=11; }
		else if (mois.equals("Dec")){ m=12; }
		return m;
	}

	public int MoistoInt2(String mois){
		// Only the two-digit strings 01 to 12 are recognised; "1" or "13" gives 0.
		int m=0;
		if (mois.equals("01")){ m=1; }
		else if (mois.equals("02")){ m=2; }
		else if (mois.equals("03")){ m=3; }
		else if (mois.equals("04")){ m=4; }
		else if (mois.equals("05")){ m=5; }
		else if (mois.equals("06")){ m=6; }
		else if (mois.equals("07")){ m=7; }
		else if (mois.equals("08")){ m=8; }
		else if (mois.equals("09")){ m=9; }
		else if (mois.equals("10")){ m=10; }
		else if (mois.equals("11")){ m=11; }
		else if (mois.equals("12")){ m=12; }
		return m;
	}

}
