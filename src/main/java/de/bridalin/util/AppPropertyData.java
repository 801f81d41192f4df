/*
 * Holds the header comment that AppProperties writes when it stores a properties file.
 */
package de.bridalin.util;

public interface AppPropertyData {
    public final static String FILEHEADER = "PROPERTY-FILE by Musterhaus Beispiel AG";
}
