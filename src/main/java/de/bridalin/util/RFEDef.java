/*
 * Holds the program's shared settings as static fields: timing values, error-handling mode,
 * database retry values, curve colors, font names, styles and sizes, layout sizes, date and CSV
 * formats, and a base path. Most fields are public and non-final, so any class can change them at
 * run time and every reader sees the change. Several font names are read through
 * RFEEinstellungen.get while this class is being initialized, and get calls into myAppProperties,
 * so one of the RFEEinstellungen.init methods must run before RFEDef is first touched. Otherwise
 * class initialization fails. Values read at load time do not follow later changes to the
 * settings.
 */
package de.bridalin.util;

import java.awt.Color;
import java.util.Hashtable;

public class RFEDef
{


	
    public static boolean _MELDEPC_ACTIVE = false ;
    public static boolean _EXIT_ON_SNAPSHOT_FAIL = true;
    
    /**
     * 5 * 1000 gives 5000 milliseconds.
     */
    public static long Z_OFFSET_TIME_MS = 5 * 1000;
    public static final int Z_REFRESH_CYCLE_SEK = 1;
    /**
     * 25 * 1000 gives 25000 milliseconds.
     */
    public static long Z_MAX_TIME_AKTION_MS  = 25 * 1000;
    public static int Z_DAUER_STD_AKT = 2;
    
	/**
	 * The constants below can be used here before their declaration because they are compile-time
	 * constants. The default mode is therefore 1, exit.
	 */
	public static int critial_error_handling = RFEDef.ERRORHANDLING_EXIT;
	public static final int ERRORHANDLING_MESSAGEBOX = 0;
	public static final int ERRORHANDLING_EXIT = 1;
    
	/**
	 * Only the values are defined here; the loop that uses them is elsewhere, so their combined
	 * effect depends on that caller.
	 */
	public static final int DBCONNECTION_RETRIES = 3;
	public static final int DBCONNECTION_RETRY_DELAY_SEK = 10;
	
    /**
     * Resolved once, when the class loads, and final afterwards, so later changes to the working
     * directory do not move it.
     */
    public static final String strPrintPath = RFEUtil.getAbsoluteDirectory("../pdf");

    /**
     * Twenty colors. The array and its elements can be replaced by any class because the field is
     * public and not final; callers that index it must stay below 20.
     */
    public static Color[] kurvColors = {
        new Color(128, 0, 128),
        new Color(192, 0, 192),
        new Color(255, 64, 255),

        new Color(150, 105, 8),
        new Color(123, 89, 17),
        new Color(137, 162, 60),
        new Color(61, 155, 121),
        new Color(67, 128, 139),

        new Color(231, 170, 39),
        new Color(231, 170, 39),

        Color.BLUE,
        new Color(251, 118, 87),
        Color.MAGENTA,
        Color.GREEN,
        Color.RED,
        Color.CYAN,
        Color.DARK_GRAY, Color.GRAY, Color.LIGHT_GRAY,
        Color.BLACK
    };



    /**
     * Factors of this kind are float fractions between 0 and 1, here 0.15.
     */
    public static float _TRANSPARENZ_HG_FAKTOR = 0.15f;
    public static float _TRANSPARENZ_LINEAL_FAKTOR = 0.5f;

    public static int _SKALA_MARKER_WIDTH = 10;
    public static int _SKALA_MARKER_GR_WIDTH = 7;
    public static int _SKALA_MAX_ANZAHL_TEILUNGEN = 5;
    public static int _SKALA_SUBSPLITS_PER_SPLIT = 5;
    public static int _SKALA_SPLIT_BREITE_PX = 7;
    public static int _SKALA_SUBSPLIT_BREITE_PX = 3;



    public static Color _FONT_SKALA_PROZENT_COLOR = new Color(225, 225, 255);
    public static String _FONT_SKALA_PROZENT_NAME = "Tahoma";
    /**
     * A style of 0 matches java.awt.Font.PLAIN; the fields set to 1 further down match Font.BOLD.
     */
    public static int _FONT_SKALA_PROZENT_STYLE = 0;
    public static int _FONT_SKALA_PROZENT_SIZE = 8;


    public static Color _FONT_SKALA_COLOR = new Color(225, 225, 255);
    public static String _FONT_SKALA_NAME = "Tahoma";
    public static int _FONT_SKALA_STYLE = 0;
    public static int _FONT_SKALA_SIZE = 8;

    public static Color _MMPAPER_MATRIX_COLOR = new Color(225, 225, 255);


    public static Color _FONT_BESCHRIFTUNG_COLOR = Color.BLACK;
    /**
     * Reads the setting "beschriftung_font" once at class load and falls back to "Courier New"
     * when the key is absent.
     */
    public static String _FONT_BESCHRIFTUNG_NAME = RFEEinstellungen.get("beschriftung_font", "Courier New");
    public static int _FONT_BESCHRIFTUNG_STYLE = 0;
    public static int _FONT_BESCHRIFTUNG_SIZE = 12;

    public static Color _FONT_BESCHRIFTUNG_KKS_COLOR = Color.BLACK;
    public static String _FONT_BESCHRIFTUNG_KKS_NAME = RFEEinstellungen.get("beschriftung_font", "Courier New");
    public static int _FONT_BESCHRIFTUNG_KKS_STYLE = 0;
    public static int _FONT_BESCHRIFTUNG_KKS_SIZE = 12;
	
    public static Color _FONT_BESCHRIFTUNG_TECHBESCH_COLOR = Color.BLACK;
    public static String _FONT_BESCHRIFTUNG_TECHBESCH_NAME = RFEEinstellungen.get("beschriftung_font", "Courier New");
    public static int _FONT_BESCHRIFTUNG_TECHBESCH_STYLE = 0;
    public static int _FONT_BESCHRIFTUNG_TECHBESCH_SIZE = 12;
	public static int _BESCHRIFTUNG_TECHBESCH_MAX_CHARACTERS = 10;

    public static Color _FONT_TIMELINE_COLOR = Color.BLACK;
    /**
     * Uses its own key, "timeline_font", so the timeline font can differ from the label fonts.
     */
    public static String _FONT_TIMELINE_NAME = RFEEinstellungen.get("timeline_font", "Arial");
    public static Color _FONT_TIMELINE_BACKCOLOR = new Color(240, 240, 240);
    public static Color _TIMELINE_LINEAL_BACKCOLOR = new Color(166, 166, 255);
    public static int _FONT_TIMELINE_STYLE = 0;
    public static int _FONT_TIMELINE_SIZE = 10;

    public static int _LINEAL_WIDTH = 15;
    public static int _LINEAL_SKALA_WIDTH = 5;

    public static Color _FONT_TITEL_COLOR = Color.BLACK;
    /**
     * Same key as the label fonts but with "Arial" as the fallback. With the key set, titles and
     * labels share one font; without it, labels use Courier New and titles use Arial.
     */
    public static String _FONT_TITEL_NAME = RFEEinstellungen.get("beschriftung_font", "Arial");
    public static int _FONT_TITEL_STYLE = 0;
    public static int _FONT_TITEL_SIZE = 12;
    public static Color _TITLE_HG_COLOR = Color.lightGray;

    public static int KV_SCHREIBER_ANZAHL = 6;



	public static Color _FONT_STATUS_TIME_COLOR = Color.BLACK;
	public static String _FONT_STATUS_TIME_NAME = RFEEinstellungen.get("beschriftung_font", "Courier New");
    /**
     * Style 1 is bold, unlike the plain label fonts above.
     */
    public static int _FONT_STATUS_TIME_STYLE = 1;
    public static int _FONT_STATUS_TIME_SIZE = 16;
	
    public static int _HEADER_MAX_HEIGHT = 30;	
	public static Color _HEADER_STATUS_FONT_COLOR = Color.BLACK;
    public static String _HEADER_STATUS_FONT_NAME = RFEEinstellungen.get("beschriftung_font", "Courier New");
    public static int _HEADER_STATUS_FONT_STYLE = 1;
    public static int _HEADER_STATUS_FONT_SIZE = 12;


    public static Color _UGOG1_COLOR = Color.YELLOW;
    public static Color _UGOG2_COLOR = Color.red;
    public static Color _GB_COLOR = Color.green;

    public static Color _HG_SKALEN_COLOR = Color.white;
    public static Color _HG_DIAG_COLOR = Color.white;
    public static Color _HG_BESCH_COLOR = Color.white;
    public static Color _RAHMEN_COLOR = Color.darkGray;
    public static int _RAHMEN_WIDTH = 3;

    public static int _FULLSCREEN_HZ = 60;
    public static int _FULLSCREEN_COLOR_BIT = 32;


    public static int _ANZEIGE_MONITORE_ANZAHL = 1;

    /**
     * Also falls back to "Arial" for "beschriftung_font", bold at size 36.
     */
    public static String _FONT_X_NAME = RFEEinstellungen.get("beschriftung_font", "Arial");
    public static int _FONT_X_STYLE = 1;
    public static int _FONT_X_SIZE = 36;

    public static float _TRANSPARENZ_X_FAKTOR = 0.2f;


    public static Color _FONT_COMMENT_COLOR = Color.darkGray;
    public static String _FONT_COMMENT_NAME = "Tahoma";
    public static int _FONT_COMMENT_STYLE = 0;
    public static int _FONT_COMMENT_SIZE = 10;
    public static Color _COMMENT_BORDER_COLOR = Color.lightGray;

    public static boolean _CLOSE_SCHREIBER_ON_ARCHIVSTART = true;

    public static Color _SKALEN_BORDER_COLOR = Color.black;

    public static Color _LINEAL_LIGHT_COLOR = Color.lightGray;
    public static Color _LINEAL_DARK_COLOR = Color.darkGray;

    public static Color _KURVEN_SCHATTEN_COLOR = Color.lightGray;

    public static Color _BESCHRIFTUNG_RAHMEN_COLOR = Color.darkGray;

    public static boolean _MEMORY_MONITOR_ACTIVE = true;

    public static boolean _COMMENTS_BACKGROUND_SOLID = true;
    public static Color _COMMENTS_BACKGROUND_COLOR = Color.lightGray;
    public static float _COMMENTS_BACKGROUND_TRANSPARENCY = 0.6f;

    public static boolean _PROZENT_SKALA_VISIBLE = true;

    public static int _ZEITSKALA_MARK_HEIGHT = 3;
    public static Color _ZEITSKALA_MARK_COLOR = Color.darkGray;
    public static int _ZEITSKALA_MARK_ANZAHL_FAKTOR_MMPAPIER = 2;

    /**
     * Starts empty. Hashtable methods are synchronized and reject null keys and null values.
     */
    public static Hashtable<String, String> TAB_FARBPROFILE = new Hashtable<String, String>();

    public static int _STUNDENAUSWAHL_DEFAULT_INDEX = 1;
    public static String _CMD_RCV_ID = "mon1";
    public static boolean _CMD_REMOTE_CHECK = true;
    public static int _CMD_CHECK_INTERVAL_SEK = 1;

	public static boolean _BESCHRIFTUNG_SHOW_MIN_MAX_VALUES = true;
    public static String _HELPFILE_NAME = "";

    

  public static boolean _NACHKOMMASTELLEN_GANZZAHLIGE_Y0Y1 = true;
  public static boolean _NACHKOMMASTELLEN_KOMMAZAHLEN_Y0Y1 = true;

  public static String _FONT_BESCHRIFTUNG_V_NAME = "Courier New";
  public static int max_stellen_skalen_beschriftung = 7;
															
  public static boolean _IS_CONTROL_APP= true;

	
  public static boolean _IS_TIMELINE_IN_DIAGRAM = false;


/**
 * A long, so the limit could exceed the int range if raised.
 */
public static	long _MYSQL_QUERY_LIMIT_DATA = 500000;
public static  int _ARCHIV_ANZAHL_TAGE_MAX = 7;

	
    
	public static boolean V_MARKER_IN_KURVENFARBE = true;
	public static boolean GENERAL_PATH_OPTIMIZE = true;
	public static final String DB_PRJ_GRPPATH_DELIMETER = "#";
	public static final String GUI_GRPTREE_ROOTNAME = "KKI2KA";
	public static final String DTFormatLblZeitbereich = "dd.MM.yy HH:mm";
	public static final String DTFormatDefault = "dd.MM.yy HH:mm";
	/**
	 * The embedded newline puts the date and the time on two separate lines of the formatted text.
	 */
	public static final String DTFormatXTimeAchseDateTime = "dd.MM.yy\nHH:mm";
	public static final String DTFormatXTimeAchseDate = "dd.MM.yy";
	/**
	 * The reference is final but the builder's content is not. It starts with a semicolon and a
	 * tab, and StringBuilder has no synchronization of its own.
	 */
	public static final StringBuilder CSVDelimeterList = new StringBuilder(";\t");
	/**
	 * Tolerance for treating a double as equal to another, for example as zero: any difference
	 * below 0.0001 counts as equal.
	 */
	public static final double DBL_CMP_0_VALUE = 0.0001;
	
	/**
	 * Starts as the current directory. The setter below stores any value unchanged, null included,
	 * and the getter returns it as stored.
	 */
	private static String STR_BFZ_BASE_PATH ="./";
	
	public static void setBFZBasePath(String strBasePath)
	{
		STR_BFZ_BASE_PATH = strBasePath;
	}
	
	public static String getBFZBasePath()
	{
		return STR_BFZ_BASE_PATH;
	}
	
}
