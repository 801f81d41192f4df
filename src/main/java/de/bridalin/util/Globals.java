/*
 * Declares the version and about-box constants plus the two accessors that an application globals
 * class must supply.
 */
package de.bridalin.util;

public interface Globals {

	/**
	 * Interface fields are implicitly static final; RFEAppGlobals declares same-named statics that
	 * hide these.
	 */
	public String VERSION = "VERSION";
	public String LASTCHANGE = "2005-02-18 13:59";
	
	public String INFOTEXT = "INFOTEXT";
	/**
	 * Only the reference is final; the buffer stays mutable, and its %version% marker is meant to
	 * be replaced when the text is shown.
	 */
	public StringBuffer INFO_HTML = new StringBuffer(
	            "<html>" +
	            "<head>" +
	            "</head>" +
	            "<body>" +
	            "<h1 align='center'><font face='Arial' color='#000080' size='7'>KWM - PRA - Userinterface</font></h1>" +
	            "<h1 align='center'><font face='Arial' size='3'>Copyright 2004, Musterhaus Beispiel AG</font></h1>" +
	            "<p align='center'><b><font face='Arial'>%version%</font></b></p>" +
	            "<br>"+
	            "<p align='center'><b><font face='Arial'>Internet: <font color='#000080'>www.musterhaus.example</font></font></b></p>" +
	            "<p align='center'><b><font face='Arial'>Email: <font color='#000080'>info@musterhaus.example</font></font></b></p>" +
	            "<br>"+
	            "</body>" +
	            "</html>");

	
	public String getVersionString();
	
	public String getInfoHtml();
		
}
