/*
 * Holds one category as a mutable id and name pair; the no-arg constructor leaves both fields null
 * for setter-based filling, and copy() returns a new instance with the same two values.
 */
package com.norlevel.malinewspaper.model;

/**
 * 
 * classe extraction Categorie
 *
 */

public class Categorie_Model {

    private String categorie_id;
	private String categorie_name;

    public Categorie_Model() {}


    public void setCategorie_id(String id_categorie){
        this.categorie_id = id_categorie;
    }
    public String getCategorie_id(){
       return this.categorie_id;
    }

	public Categorie_Model(String nom_categorie){
		this.categorie_name = nom_categorie;
	}
	
	public String getCategorie_Name(){
		return this.categorie_name;
	}
	public void setCategorie_Name(String nom_categorie){
		this.categorie_name = nom_categorie;
	}

    /**
     * Both fields are Strings, so later setter calls on the copy or on the original never change
     * the other object.
     */
    public Categorie_Model copy(){

        Categorie_Model copy = new Categorie_Model();
        copy.categorie_id = this.categorie_id;
        copy.categorie_name = this.categorie_name;
        return copy;

    }

}
