/*
 * Supplies this application's version string and its about-box HTML, with the %version% marker
 * replaced by the version and build stamp.
 */
package de.bridalin.util;

public class RFEAppGlobals implements Globals {

	/**
	 * These statics hide the same-named Globals constants: code that reads RFEAppGlobals.VERSION
	 * gets this value, while Globals.VERSION still gives the interface's own.
	 */
	public static String VERSION = "0.9.8";
	public static String LASTCHANGE = "2011-12-08 16:59";
	
	public static String INFOTEXT = "";
	public static String APP_NAME = "Muster KKI2 NVA";	
	public static StringBuffer INFO_HTML = new StringBuffer(
	            "<html>" +
	            "<head>" +
	            "</head>" +
	            "<body>" +
	            "<h1 align='center'><font face='Arial' color='#000080' size='7'>KWM - PRA - Userinterface</font></h1>" +
	            "<h1 align='center'><font face='Arial' size='3'>Copyright 2005, Musterhaus Beispiel AG</font></h1>" +
	            "<p align='center'><b><font face='Arial'>%version%</font></b></p>" +
	            "<br>"+
	            "<p align='center'><b><font face='Arial'>Internet: <font color='#000080'>www.musterhaus.example</font></font></b></p>" +
	            "<p align='center'><b><font face='Arial'>Email: <font color='#000080'>info@musterhaus.example</font></font></b></p>" +
	            "<br>"+
	            "</body>" +
	            "</html>");
	
	public  String getVersionString() {
		String ret = "Version "+VERSION+" (Build "+LASTCHANGE+")";
		return ret;
	}
	
	/**
	 * Same text as getVersionString, but it can be called without an instance.
	 */
	public static String getStandardVersionString() {
		String ret = "Version "+VERSION+" (Build "+LASTCHANGE+")";
		return ret;
	}
		
	public  String getInfoHtml() {
	    // replaceAll treats the marker as a regex, and % matches literally; with VERSION 0.9.8 the
	    // marker becomes "Version 0.9.8 (Build …)".
	    String ret = INFO_HTML.toString().replaceAll("%version%", getVersionString());
	    return ret;
	}

	/**
	 * Shared instance for callers that need the interface methods.
	 */
	public static RFEAppGlobals globals = new RFEAppGlobals();
	  
	  
}
