/*
 * Wraps one SQLite database that holds a single article table keyed by title. A caller opens the
 * connection with openDB or getHandle before running the query and delete methods, which use mDb
 * directly and return a null Cursor when SQLException is thrown. createArticleEntry opens and
 * closes the connection itself. The nested SQLiteOpenHelper creates the table and empties it on
 * upgrade, and Reset calls both hooks to rebuild or clear it.
 */
package com.norlevel.malinewspaper.bd_custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norlevel.malinewspaper.model.Article_Model;

public class DBhelper {

	// String pour cree la table article
	public static final String ARTICLE_TABLE = "article";
	public static final String title_art = "titre_art", description_art = "description_art", pubDate_art = "pubDate_art",
			link_art = "link_art", imageUrl_art = "imageUrl_art";
	// Name , Version Base de donnee
	private static final String DATABASE_NAME = "magress";
	private static final int DATABASE_VERSION = 1;

	private static final String CREATE_ARTICLE_TABLE = "create table " + ARTICLE_TABLE + " (" + title_art
			+ " text primary key, " + description_art + " text not null, " + pubDate_art + " text, " + link_art
			+ " text, " + imageUrl_art + " text);";

	// empeche une seconde creation des tables dans le meme processus
	private static boolean testdb = false;
	/**
	 * This flag makes repeated openDB calls reuse one handle and lets closeDB close only when a
	 * handle is open.
	 */
	private boolean opened = false;

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	public DBhelper(Context ctx) {
		this.mCtx = ctx;
		mDbHelper = new DatabaseHelper(mCtx);
	}

	/**
	 * The first call in a process finds testdb false, so onCreate drops and recreates the table;
	 * later calls skip that step. onUpgrade then deletes every row, so the table ends up empty
	 * either way.
	 */
	public void Reset() {
		openDB();
		mDbHelper.onCreate(mDb);
		mDbHelper.onUpgrade(mDb, DATABASE_VERSION, DATABASE_VERSION);
		closeDB();
	}

	/**
	 * DATABASE
	 * =================================================================================
	 */

	// Ouveir Base
	public SQLiteDatabase openDB() {
		if (!opened)
			mDb = mDbHelper.getWritableDatabase();
		opened = true;
		return mDb;
	}

	// Recup DB
	public SQLiteDatabase getHandle() {

		return openDB();
	}

	// Ferme DB
	public void closeDB() {
		if (opened)
			mDbHelper.close();
		opened = false;
	}

	// Insertion d'un article dans la table article
	public void createArticleEntry(Article_Model article) {

		// The insert is wrapped in its own open and close, so mDb is closed afterwards and the
		// query methods need openDB again. A title that is already stored breaks the primary key:
		// insert returns -1 and adds no row instead of throwing.
		openDB();

		ContentValues cv = new ContentValues();
		cv.put(title_art, article.getTitle());
		cv.put(description_art, article.getDescription());
		cv.put(pubDate_art, article.getPubDate());
		cv.put(link_art, article.getLink());
		cv.put(imageUrl_art, article.getImageUrl());
		mDb.insert(ARTICLE_TABLE, null, cv);

		closeDB();

	}

	// Recuperation des Atributs de la Table Article
	public Cursor recupererAtributTabArticle() {
		Cursor cursor = null;
		try {
			// mDb must be open already. The result holds every row with all five columns.
			cursor = mDb.query(ARTICLE_TABLE,
					new String[] { title_art, description_art, pubDate_art, link_art, imageUrl_art }, null, null, null,
					null, null);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cursor;
	}

	// Recuperation de l'atribut title_art
	public Cursor fetch_Article_Existe_tabArticle(String nameArt) {
		Cursor cursor = null;
		try {
			// This is an exact title match; a cursor with any rows means the title is stored. A
			// null argument becomes the text "null" through String.valueOf.
			cursor = mDb.rawQuery("SELECT " + title_art + " FROM  " + ARTICLE_TABLE + "  WHERE  " + ARTICLE_TABLE +" ." + title_art + " = ?",
					new String[] { String.valueOf(nameArt) });
		} catch (SQLException e) {
			System.out.println("SQLException" + e);
		}
		return cursor;
	}

	// Recuperation de l'atribut imageUrl_art
	public Cursor fetch_Article_Existe_tabArticle_LinkImage(String LinkImage) {
		Cursor cursor = null;
		try {
			cursor = mDb.rawQuery("SELECT " + imageUrl_art + " FROM  " + ARTICLE_TABLE + "  WHERE  " + ARTICLE_TABLE +" ." + imageUrl_art + " = ?",
					new String[] { String.valueOf(LinkImage) });
		} catch (SQLException e) {
			System.out.println("SQLException" + e);
		}
		return cursor;
	}

	// Recuperation de l'atribut link_art
	public Cursor fetch_Article_Existe_tabArticle_Link_favorie(String link_art) {
		Cursor cursor = null;
		try {
			// The argument is wrapped in % wildcards, so any stored link that contains it matches,
			// even a partial path.
			cursor = mDb.rawQuery("SELECT " + DBhelper.link_art + " FROM  " + ARTICLE_TABLE + "  WHERE  " + ARTICLE_TABLE +" ." + DBhelper.link_art + "  like ?",
					new String[] { "%" + link_art + "%" });
		} catch (SQLException e) {
			System.out.println("SQLException" + e);
		}
		return cursor;
	}

	// Suppression enditif une reference/id de la Base
	public void Delete_reference_id(String link_art) {
		try {
			// Deleting needs an exact link match, unlike the like lookup above, and mDb must be
			// open.
			mDb.execSQL("DELETE FROM " + ARTICLE_TABLE + "  WHERE " + ARTICLE_TABLE +" ." + DBhelper.link_art + " = ?",
					new Object[] { String.valueOf(link_art) });
		} catch (SQLException e) {
			System.out.println("SQLException" + e);
		}
	}

	// Creation et mise a jour de la Base
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// testdb is static, so the drop and create runs at most once per process across all
			// DBhelper instances. SQLiteOpenHelper itself calls onCreate only for a new database
			// file.
			if (testdb == false) {
				Log.i("Premiere Creation des Tables"," ");
				db.execSQL("DROP TABLE IF EXISTS " + ARTICLE_TABLE + "");
				db.execSQL(CREATE_ARTICLE_TABLE);
				testdb = true;
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // The rows are deleted and the schema is kept. Reset passes the same version twice so
            // this hook serves as a table clear.
            db.execSQL("DELETE FROM " + ARTICLE_TABLE + "");

			Log.i("Tables Article, Categeorie, ArticleCategorie, Version et Pub Vidées avec sucesssss "," ");

		}

	}

}
