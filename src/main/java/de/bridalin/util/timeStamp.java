package de.bridalin.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class timeStamp {

    /****
     * Klasse, um Datums/Zeitangaben zu verwalten. Der Vorteil liegt in der
     * Enthaltenheit des Programmcodes die Zeiten in bestimmten Notationen
     * auszufzugeben
     *
     */
    private String t;
    private int t_millisec;
    private Date dat;
    /**
     * These static formatters use the JVM default time zone and are shared by all callers and
     * threads. SimpleDateFormat is not thread-safe, so concurrent use needs outside
     * synchronization.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat sdf_yyyy_mm_dd = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat sdf_yymm = new SimpleDateFormat("yyMM");
    public static SimpleDateFormat sdf_yyyyMMddHHmmssSSS = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    public static SimpleDateFormat sdf_yyMMddHHmmss = new SimpleDateFormat("yyMMddHHmmss");
    public static SimpleDateFormat sdf_yyMMdd = new SimpleDateFormat("yyMMdd");
    public static SimpleDateFormat sdf_yyyy_MM = new SimpleDateFormat("yyyy_MM");
    public static SimpleDateFormat sdf_yyyy__MM = new SimpleDateFormat("yyyy-MM");
    public static SimpleDateFormat sdf_yyyyMM = new SimpleDateFormat("yyyyMM");
    public static SimpleDateFormat sdfGerman = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    public static SimpleDateFormat sdfMilliSec = new SimpleDateFormat("SSS"); /* 3 * S */
    public static SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss.SSS");
    public static SimpleDateFormat sdfTimeMin = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat sdfTimeSek = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat sdfDateGerman = new SimpleDateFormat("dd.MM.yyyy");
    public static SimpleDateFormat sdfDateGerman_yy = new SimpleDateFormat("dd.MM.yy");

    /**
     * @param t the t to set
     */
    public void setT(String t) {
        this.t = t;
    }

    /**
     * @param t_millisec the t_millisec to set
     */
    public void setT_millisec(int t_millisec) {
        this.t_millisec = t_millisec;
    }

    /**
     * @param dat the dat to set
     */
    public void setDat(Date dat) {
        this.dat = dat;
    }

    /**
     * @return the t
     */
    public String getT() {
        return t;
    }

    /**
     * @return the t_millisec
     */
    public int getT_millisec() {
        return t_millisec;
    }

    /**
     * @return the dat
     */
    public Date getDat() {
        return dat;
    }

    /**
     * t gets the date to the second, and t_millisec gets the millisecond part 0..999 parsed from
     * "SSS". For example, 10:15:30.045 gives a t ending in "10:15:30" and a t_millisec of 45.
     */
    public timeStamp(Date pDat) {
        this.setDat(pDat);
        this.setT(sdf.format(pDat));
        this.setT_millisec(Integer.parseInt(sdfMilliSec.format(pDat)));
    }

    public timeStamp(String pT, int pT_millisec, Date pDat) {
        this.setT(pT);
        this.setT_millisec(pT_millisec);
        this.setDat(pDat);
    }

    public timeStamp() {
        // Only dat is set to now. t and t_millisec are not derived from it, unlike in the Date
        // constructor.
        this("", 0, new Date());
    }

    public String getTimeStamp() {
        // Milliseconds are zero-padded to three digits, so 45 ms yields ".045".
        return (this.t + "." + RFEUtil.fillUpLeft(String.valueOf(this.t_millisec), 3, '0'));
    }

    public String getTime() {
        return (sdfTime.format(getDat()));
    }

    public String getTimeSek() {
        return (sdfTimeSek.format(getDat()));
    }

    public String getGermanDate() {
        return (sdfDateGerman.format(getDat()));
    }

    /**
     *
     * Formatieren eines Datums mit Zeitzone
     *
     */
    public static String formatDateTimeZone(String strFormat, Date pDate, String strTimeZone) {


        // A new formatter per call means setting the zone never touches the shared static
        // formatters.
        SimpleDateFormat formatter = new SimpleDateFormat(strFormat);
        // An empty zone keeps the JVM default zone, and a null zone throws NullPointerException.
        // An ID that TimeZone does not know falls back to GMT.
        if (!strTimeZone.equals("")) {
            formatter.setTimeZone(TimeZone.getTimeZone(strTimeZone));
        }
        return (formatter.format(pDate));

    }

    /**
     *
     * Formatieren eines Datums mit UTC
     *
     */
    public static String formatDateUTC(String strFormat, Date pDate) {


        return formatDateTimeZone(strFormat, pDate, "GMT");

    }

    /**
     *
     * Formatieren eines Datums mit Zeitzone ECT
     *
     */
    public static String formatDateECT(String strFormat, Date pDate) {


        return formatDateTimeZone(strFormat, pDate, "ECT");

    }

    /**
     *
     * Formatieren eines Datums mit lokaler Zeitzone
     *
     */
    public static String formatDateLOCAL(String strFormat, Date pDate) {


        return formatDateTimeZone(strFormat, pDate, "");

    }

    /**
     * Liefer die Anzahl der Millisekunden, die im lokalen Timezone-LocalTime
     * Modell von der UTC-Zeit abweicht Beispiel: Es sind 22:00 UTC-Zeit. Wir
     * befinden uns in Deutschland. Dann ist die Abweichung im Winter 1 Stunde,
     * macht 3600*1000 Millisekunden
     *
     */
    public static long getUTCOffsetFromDate(Date pDat) {
        Calendar cal = GregorianCalendar.getInstance();
        // getOffset includes daylight saving at that instant, so a German summer date gives 7 200
        // 000.
        return cal.getTimeZone().getOffset(pDat.getTime());
    }

    /**
     * Liefert bereits das passende Format für MySQL DB bezogen auf UTC
     *
     * @param pDate
     * @return
     */
    public static String formatDateMySQLUTC(Date pDate) {
        // The text carries no zone marker, so whoever reads it back must treat it as UTC.
        return formatDateUTC("yyyy-MM-dd HH:mm:ss", pDate);

    }

    /**
     * Liefert bereits das passende Format für MySQL DB bezogen auf
     * LOCALTIME(=jeweilige Timezone)
     *
     * @param pDate
     * @return
     */
    public static String formatDateMySQLLOCAL(Date pDate) {
        // Uses the same pattern in the JVM default zone, so the value depends on the server's zone
        // setting.
        return formatDateLOCAL("yyyy-MM-dd HH:mm:ss", pDate);

    }
}
