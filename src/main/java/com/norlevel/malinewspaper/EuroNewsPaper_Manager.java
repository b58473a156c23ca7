/*
 * Declares an empty public class with no fields, methods or explicit superclass.
 */
package com.norlevel.malinewspaper;

public class EuroNewsPaper_Manager  {
}
