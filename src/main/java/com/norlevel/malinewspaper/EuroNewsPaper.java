/*
 * Holds state shared between screens in static fields of the Application subclass, read and
 * written through getters and setters. Because the fields are static, every caller sees the same
 * values for the life of the process. Getters return the stored object itself, so a list obtained
 * here and then changed also changes the shared state. Until a setter runs, the Arabic flag is
 * true, position and wallpaper are zero, the category name is null, and the lists are empty.
 */
package com.norlevel.malinewspaper;

import android.app.Application;

import com.norlevel.malinewspaper.model.Article_Model;
import com.norlevel.malinewspaper.model.Categorie_Model;
import com.norlevel.malinewspaper.model.Journal_Model;

import java.util.ArrayList;

/**
 * Application class holding global state shared across activities.
 */
public class EuroNewsPaper extends Application {
    private static Journal_Model currentJournal = new Journal_Model();
    private static Article_Model currentArticle = new Article_Model();

    private static Categorie_Model currentCategorie = new Categorie_Model();

    private static ArrayList<Journal_Model> listjournal = new ArrayList<Journal_Model>();
    private static ArrayList<Article_Model> listarticles = new ArrayList<Article_Model>();

    private static ArrayList<Categorie_Model> listcategorie = new ArrayList<Categorie_Model>();

    private static int pays_position;

    private static int wallpaper_fav;

    /**
     * Because of this default, isLangue_ar reports true until setLangue_ar is called with false.
     */
    private static boolean langue_ar = true;

    public void setLangue_ar(boolean langue) {
	langue_ar = langue;
    }

    public boolean isLangue_ar() {
	return langue_ar;
    }

    public void setWallpaper_fav(int wallpaper) {
	wallpaper_fav = wallpaper;
    }

    public int getWallpaper_fav() {
	return wallpaper_fav;
    }

    public void setPays_position(int pays) {
	pays_position = pays;
    }

    /**
     * Static, so it can be read without the application instance, unlike its setter, which needs
     * one.
     */
    public static int getPays_position() {
	return pays_position;
    }

    public void setCurrentJournal(Journal_Model currentJournal) {
	EuroNewsPaper.currentJournal = currentJournal;
    }

    public Journal_Model getCurrentJournal() {
	return currentJournal;
    }

    public void setCurrentCategorie(Categorie_Model currentCategorie) {
	EuroNewsPaper.currentCategorie = currentCategorie;
    }

    public Categorie_Model getCurrentCategorie() {
	return currentCategorie;
    }

    public void setListcategorie(ArrayList<Categorie_Model> listcategorie) {
	EuroNewsPaper.listcategorie = listcategorie;
    }

    public ArrayList<Categorie_Model> getListcategorie() {
	return listcategorie;
    }

    public void setListjournal(ArrayList<Journal_Model> listjournal) {
	EuroNewsPaper.listjournal = listjournal;
    }

    /**
     * Articles_Categorie_Activity reads this at creation and parses every journal in it when the
     * list is not empty.
     */
    public ArrayList<Journal_Model> getListjournal() {
	return listjournal;
    }

    public void setCurrentArticle(Article_Model currentArticle) {
	EuroNewsPaper.currentArticle = currentArticle;
    }

    public static Article_Model getCurrentArticle() {
	return currentArticle;
    }

    public void setListarticles(ArrayList<Article_Model> listarticle) {
	EuroNewsPaper.listarticles = listarticle;
    }

    public static ArrayList<Article_Model> getListarticles() {
	return listarticles;
    }

    public void setCategorie_name(String categorie_Name) {
	categorie_name = categorie_Name;
    }

    public static String getCategorie_name() {
	return categorie_name;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setCategorie_name runs.
     */
    private static String categorie_name;
}
