/*
 * Measures the wall-clock time of a named operation. Call start() before stop() and before
 * getStartStr(); otherwise the start date is null and those calls fail. stop() stores the elapsed
 * milliseconds, which getDauerInSek and getAbschlussStr then read.
 */
package de.bridalin.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Timer {

    public void setVorgangName(String vorgangName) {
        this.vorgangName = vorgangName;
    }

    public void setDauerInMillisec(long dauerInMillisec) {
        this.dauerInMillisec = dauerInMillisec;
    }

    public String getVorgangName() {
        return vorgangName;
    }

    public long getDauerInMillisec() {
        return dauerInMillisec;
    }

    private Date datStart = null;
    private Date datEnd = null;
    private String vorgangName;
    private long dauerInMillisec;
    /**
     * The format is static, so it is shared by every Timer instance.
     */
    public static SimpleDateFormat sdfSSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public Timer(String pVorgangName) {
        this.setVorgangName(pVorgangName);
    }

    public void start() {
        this.datStart = new Date();
    }

    public void stop() {
        this.datEnd = new Date();
        // Subtracts the stored start from the end date, so 1500 ms elapsed is stored as 1500.
        this.setDauerInMillisec(datEnd.getTime() - datStart.getTime());
    }

    public double getDauerInSek() {
        // Dividing by 1000.0 keeps fractions: 1500 ms gives 1.5, where integer division would give
        // 1.
        return this.getDauerInMillisec() / 1000.0;
    }

    public String getStartStr() {
        String strRet = "Vorgang " + this.getVorgangName() + " gestartet " + sdfSSS.format(this.datStart);
        return strRet;

    }

    public String getAbschlussStr() {
        String strRet = "Dauer fr Vorgang " + this.getVorgangName() + ":" + this.getDauerInSek() + " sek.";
        return strRet;
    }
}
