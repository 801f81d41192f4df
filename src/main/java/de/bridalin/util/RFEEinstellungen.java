/*
 * Loads the application settings into one shared AppProperties object and hands out values from
 * it. The init overloads build the file list first and then replace the shared object. The
 * no-argument overload reads two files from the etc directory, the String overload reads a single
 * named file, and the URL overload reads from a codebase. get and getProperties use the shared
 * object, so they need an init call first. A separate Properties object holds internal.properties
 * and is loaded and saved on its own.
 */
package de.bridalin.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Properties;

public class RFEEinstellungen {

  public static AppProperties myAppProperties;

    public static String[] FILENAMES = null;
    private static URL codebaseURL = null;


    /**
     * Uses whatever FILENAMES holds at this moment, or no file when no other init ran first. The
     * settings themselves are read from the codebase.
     */
    public static void init(URL pcodeBaseURL)
	  {
        codebaseURL = pcodeBaseURL;
        myAppProperties = new AppProperties(codebaseURL, FILENAMES != null ? FILENAMES : new String[0]);
	  }    

      public static void init()
	  {
          // Two files from the etc directory, the main settings and internal.properties; their
          // order is passed to AppProperties unchanged.
          FILENAMES = new String[]{RFEUtil.getAbsoluteDirectory("../etc") + "/bfz_kki_nva.properties", RFEUtil.getAbsoluteDirectory("../etc") + "/internal.properties"};
          System.out.println(FILENAMES[0]);
    	  codebaseURL = null;
          myAppProperties = new AppProperties(codebaseURL, FILENAMES);
	  }

      public static void init(String strFilename)
      {
          // Only the named file is used; internal.properties is not added here.
          FILENAMES = new String[]{RFEUtil.getAbsoluteDirectory("../etc") + "/" + strFilename};
          System.out.println(FILENAMES[0]);
          codebaseURL = null;
          myAppProperties = new AppProperties(codebaseURL, FILENAMES);
      }    

  /**
   * Separate from myAppProperties, so values loaded here are not visible through get.
   */
  public static Properties internal_props = new Properties();
  public static String strInternalFilename = RFEUtil.getAbsoluteDirectory("../etc") + "/internal.properties";
  
  
  public static void loadInternalProps() throws Throwable
  {
	  // Properties.load adds to or overwrites existing keys without clearing the rest, so calling
	  // it twice merges both reads. The stream is closed even when loading fails.
	  try (FileInputStream in = new FileInputStream(strInternalFilename)) {
		  internal_props.load(in);
	  }
  }

  public static void saveInternalProps() throws Throwable
  {
	  // Rewrites the whole file with all current keys, headed by the comment "intern" and the
	  // timestamp line that Properties.store writes.
	  try (FileOutputStream out = new FileOutputStream(strInternalFilename)) {
		  internal_props.store(out, "intern");
	  }
  }

  /**
   * Returns defaultVal when the key is missing.
   */
  public static String get(String key, String defaultVal){
      return myAppProperties.getProperty(key, defaultVal);
  }

  public static String get(String key){
      return myAppProperties.getProperty(key);
  }
  
  public static AppProperties getProperties(){
      return myAppProperties;
  }

  public static void main(String[] args) {
      init();
      System.out.println(FILENAMES[0]);

  }

}
