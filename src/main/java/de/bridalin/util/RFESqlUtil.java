/*
 * Runs SQL text on a caller-supplied JDBC connection and returns one of three things: the first
 * row copied into a Hashtable, an update count, or a live ResultSet. Each variant has a
 * two-argument form that turns retrying on and a three-argument form that does the work. All of
 * them follow the same pattern: create a Statement and execute; on failure close that Statement,
 * log, sleep and try again; then make one last unguarded attempt after the loop. The retry count
 * and delay come from RFEDef. Any failure that escapes is logged and rethrown as RFEException with
 * the SQL text, and the connection itself is never closed here.
 */
package de.bridalin.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Hashtable;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 *
 * Sammlung von statischen, hilfreichen Methoden,
 * die sich mit SQL beschäftigen.
 *
 */
public class RFESqlUtil {

    /**
     * Defaults to retrying, so a transient failure makes the caller wait through the configured
     * delays before an exception arrives.
     */
    public static Hashtable selectSingle(String pSql, Connection pCon) throws RFEException {
        return RFESqlUtil.selectSingle(pSql, pCon, true);
    }


    /**
     * Returns only the first row of the result, keyed by column name with every value read as a
     * string. An empty result gives an empty Hashtable, not null. The Statement and ResultSet are
     * closed before returning, so nothing stays open for the caller.
     */
    public static Hashtable selectSingle(String pSql, Connection pCon, boolean pRetry) throws RFEException {

        String s = "selectSingle";
        Statement befehlTab = null;
        ResultSet ergebnisTab = null;
        Connection verbindung = pCon;
        String sql = pSql;
        ResultSetMetaData meta = null;

        // Stays empty when the query yields no rows.
        Hashtable retTab = new Hashtable();

        try {
            if (ergebnisTab != null) {
                ergebnisTab.close();
                ergebnisTab = null;
            }
            if (befehlTab != null) {
                befehlTab.close();
                befehlTab = null;
            }


            // Ggf. HDB-Befehls-Statements wiederholt erstellen
            boolean boolDBOk = false;
            int intCountRetries = 0;
            // Only RETRIES - 1 attempts run inside the loop; the last attempt runs after it
            // without a catch. With a retry count of 3, the loop tries twice, sleeping after each
            // failure, and the third try either succeeds or lets its exception reach the outer
            // handler.
            final int intDBCountRetries_max = RFEDef.DBCONNECTION_RETRIES - 1;
            // The delay is configured in seconds and converted here because Thread.sleep takes
            // milliseconds. A delay of 10 becomes 10000.
            final int intDBCountRetries_wait_mil = RFEDef.DBCONNECTION_RETRY_DELAY_SEK * 1000;
            Throwable myEx = null;
            if (pRetry == true) {
                // Wiederholter Versuch per Retry
                while (boolDBOk == false && intCountRetries < intDBCountRetries_max) {
                    try {
                        befehlTab = verbindung.createStatement();
                        ergebnisTab = befehlTab.executeQuery(sql);
                        meta = ergebnisTab.getMetaData();
                        boolDBOk = true;
                    } catch (Throwable ex) {
                        // Each failed attempt is logged here and again through RFELogging below,
                        // which also records the attempt number.
                        Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, ex);
                        myEx = ex;
                        // the failed attempt's statement is closed before the next one replaces it
                        if (befehlTab != null) {
                            try {
                                befehlTab.close();
                            } catch (Throwable edummy) {
                            }
                        }
                        intCountRetries++;
                        RFELogging.log("Wahrscheinlich DB Verbindungsproblem, Reconnect-Versuch (delay_sek=" + (intDBCountRetries_wait_mil / 1000) + "): " + intCountRetries + " von " + (intDBCountRetries_max + 1), ex);
                        // An interrupt during this sleep leaves the loop and is reported by the
                        // outer catch as an SQL failure.
                        Thread.sleep(intDBCountRetries_wait_mil);
                    }
                }
                // Reached when every guarded attempt failed, or when the retry count is 1 or less
                // and the loop never ran. This final attempt is logged with the last caught
                // exception, which is null if the loop never ran.
                if (boolDBOk == false) {
                    intCountRetries++;
                    RFELogging.log("Wahrscheinlich DB Verbindungsproblem, Reconnect-Versuch (delay_sek=" + (intDBCountRetries_wait_mil / 1000) + "): " + intCountRetries + " von " + (intDBCountRetries_max + 1), myEx);
                    befehlTab = verbindung.createStatement();
                    ergebnisTab = befehlTab.executeQuery(sql);
                    meta = ergebnisTab.getMetaData();
                }
            } else {
                // Es wurde nicht gefordert zu probieren
                befehlTab = verbindung.createStatement();
                ergebnisTab = befehlTab.executeQuery(sql);
                meta = ergebnisTab.getMetaData();
            }



            // The cursor advances once, so any further rows are ignored.
            if (ergebnisTab.next()) {
                // aktuelle Zeile in Table uebernehmen

                int i = 1;
                // JDBC column indexes start at 1, hence the 1-based loop up to and including
                // getColumnCount().
                while (i <= meta.getColumnCount()) {
                    String value = ergebnisTab.getString(i);
                    // Hashtable rejects null values, so SQL NULL is stored as an empty string. A
                    // NULL column therefore cannot be told apart from an empty text column.
                    if (value == null) {
                        value = "";
                    }
                    String name = meta.getColumnName(i);

                    // If two columns share a name, for example from a join without aliases, the
                    // later column overwrites the earlier one.
                    retTab.put(name, value);
                    i++;
                }

            }

            // Ergebnistabelle || Befehlstabelle schliessen
            try {
                // Close errors on the success path are swallowed so that a row already read is
                // still returned.
                if (ergebnisTab != null) {
                    ergebnisTab.close();
                    ergebnisTab = null;
                }
                if (befehlTab != null) {
                    befehlTab.close();
                    befehlTab = null;
                }
            } catch (Throwable edummy) {
            }
            return retTab;


        } catch (Throwable e) {
            // The exception is logged and its stack trace printed before cleanup, so the cause is
            // recorded even if closing fails.
            Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, e);

            e.printStackTrace();

            // Whether closing succeeds or throws, the caller ends up with an RFEException carrying
            // the SQL text and the original cause.
            try {
                if (ergebnisTab != null) {
                    ergebnisTab.close();
                    ergebnisTab = null;
                }
                if (befehlTab != null) {
                    befehlTab.close();
                    befehlTab = null;
                }

                Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, e);
                throw new RFEException("Fehler bei Ausf\ufffdhrung der SQL-Anweisung: " + sql, RFESqlUtil.class, s, RFESqlUtil.class, e);
            } catch (Throwable edummy) {
                Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, e);
                throw new RFEException("Fehler bei Ausf\ufffdhrung der SQL-Anweisung: " + sql, RFESqlUtil.class, s, RFESqlUtil.class, e);
            }

        }
    }

    /**
     * Retrying variant of the update call. A statement that partly succeeded on the server before
     * failing is sent again.
     */
    public static long execDMLSql(String pSql, Connection pCon) throws RFEException {
        return RFESqlUtil.execDMLSql(pSql, pCon, true);
    }
    /**
     * Returns the driver's update count widened to long. For statements that report no rows, such
     * as DDL, this is typically 0.
     */
    public static long execDMLSql(String pSql, Connection pCon, boolean pRetry) throws RFEException {
        String s = "execDMLSql";
        Statement befehlTab = null;
        Connection verbindung = pCon;
        String sql = pSql;
        long retVal = 0;

        try {
            if (befehlTab != null) {
                befehlTab.close();
                befehlTab = null;
            }
            // The SQL is traced before any attempt, so it appears once even when several attempts
            // follow.
            RFELogging.trace(sql);

            // Ggf. HDB-Befehls-Statements wiederholt erstellen
            boolean boolDBOk = false;
            int intCountRetries = 0;
            final int intDBCountRetries_max = RFEDef.DBCONNECTION_RETRIES - 1;
            final int intDBCountRetries_wait_mil = RFEDef.DBCONNECTION_RETRY_DELAY_SEK * 1000;
            Throwable myEx = null;
            if (pRetry == true) {
                // Wiederholter Versuch per Retry
                while (boolDBOk == false && intCountRetries < intDBCountRetries_max) {
                    try {
                        befehlTab = verbindung.createStatement();
                        // retVal only holds a value once executeUpdate returns. A failed attempt
                        // leaves it at its previous value.
                        retVal = befehlTab.executeUpdate(sql);
                        boolDBOk = true;
                    } catch (Throwable ex) {
                        Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, ex);
                        myEx = ex;
                        // the failed attempt's statement is closed before the next one replaces it
                        if (befehlTab != null) {
                            try {
                                befehlTab.close();
                            } catch (Throwable edummy) {
                            }
                        }
                        intCountRetries++;
                        RFELogging.log("Wahrscheinlich DB Verbindungsproblem, Reconnect-Versuch (delay_sek=" + (intDBCountRetries_wait_mil / 1000) + "): " + intCountRetries + " von " + (intDBCountRetries_max + 1), ex);
                        Thread.sleep(intDBCountRetries_wait_mil);
                    }
                }
                // Same last unguarded attempt as in selectSingle. Its failure skips straight to
                // the outer catch.
                if (boolDBOk == false) {
                    intCountRetries++;
                    RFELogging.log("Wahrscheinlich DB Verbindungsproblem, Reconnect-Versuch (delay_sek=" + (intDBCountRetries_wait_mil / 1000) + "): " + intCountRetries + " von " + (intDBCountRetries_max + 1), myEx);
                    befehlTab = verbindung.createStatement();
                    retVal = befehlTab.executeUpdate(sql);
                }
            } else {
                // Es wurde nicht gefordert zu probieren
                befehlTab = verbindung.createStatement();
                retVal = befehlTab.executeUpdate(sql);
            }


            // Befehlstabelle schliessen
            try {
                // The statement is closed before returning because only the count is needed. A
                // close error does not hide a successful update.
                if (befehlTab != null) {
                    befehlTab.close();
                    befehlTab = null;
                }
            } catch (Throwable edummy) {
            }
            return retVal;


        } catch (Throwable e) {
            // SQL Ausführungsfehler
            try {
                // The original failure is wrapped, and any error while closing is swallowed in
                // favour of it.
                if (befehlTab != null) {
                    befehlTab.close();
                    befehlTab = null;
                }

                Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, e);
                throw new RFEException("Fehler bei Ausf\ufffdhrung der SQL-Anweisung: " + sql, RFESqlUtil.class, s, RFESqlUtil.class, e);
            } catch (Throwable edummy) {
                Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, e);
                throw new RFEException("Fehler bei Ausf\ufffdhrung der SQL-Anweisung: " + sql, RFESqlUtil.class, s, RFESqlUtil.class, e);
            }

        }
    }

    /**
     * Retrying form of selectMany. It has the same ownership rule for the returned ResultSet.
     */
    public static ResultSet selectMany(String pSql, Connection pCon) throws RFEException {
        return RFESqlUtil.selectMany(pSql, pCon, true);
    }

    /**
     * Ausführung des SQL-Befehls und zurückliefern des ResultSets
     *
     * Falls false bei pRetry übergeben wird, so findet keine Wiederholung des
     * Zugriffsversuchs bei einem Fehlschlag statt, bei true werden bis zu drei
     * Versuche mit je 10 Sekunden Wartezeit unternommen.
     *
     */
    public static ResultSet selectMany(String pSql, Connection pCon, boolean pRetry) throws RFEException {

        // The returned ResultSet stays open together with its Statement. The caller must close
        // both, and the statement can be reached through getStatement().
        String s = "selectMany";
        Statement befehlTab = null;
        ResultSet ergebnisTab = null;
        Connection verbindung = pCon;
        String sql = pSql;

        try {
            if (ergebnisTab != null) {
                ergebnisTab.close();
                ergebnisTab = null;
            }
            if (befehlTab != null) {
                befehlTab.close();
                befehlTab = null;
            }

            // Ggf. HDB-Befehls-Statements wiederholt erstellen
            boolean boolDBOk = false;
            int intCountRetries = 0;
            final int intDBCountRetries_max = RFEDef.DBCONNECTION_RETRIES - 1;
            final int intDBCountRetries_wait_mil = RFEDef.DBCONNECTION_RETRY_DELAY_SEK * 1000;
            Throwable myEx = null;
            if (pRetry == true) {
                // Wiederholter Versuch per Retry
                while (boolDBOk == false && intCountRetries < intDBCountRetries_max) {
                    try {
                        befehlTab = verbindung.createStatement();
                        // Unlike selectSingle, metadata is not read here, so a failure that would
                        // show up only when reading metadata is not retried.
                        ergebnisTab = befehlTab.executeQuery(sql);
                        boolDBOk = true;
                    } catch (Throwable ex) {
                        Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, ex);
                        myEx = ex;
                        // the failed attempt's statement is closed before the next one replaces it
                        if (befehlTab != null) {
                            try {
                                befehlTab.close();
                            } catch (Throwable edummy) {
                            }
                        }
                        intCountRetries++;
                        RFELogging.log("Wahrscheinlich DB Verbindungsproblem, Reconnect-Versuch (delay_sek=" + (intDBCountRetries_wait_mil / 1000) + "): " + intCountRetries + " von " + (intDBCountRetries_max + 1), ex);
                        Thread.sleep(intDBCountRetries_wait_mil);
                    }
                }
                if (boolDBOk == false) {
                    intCountRetries++;
                    RFELogging.log("Wahrscheinlich DB Verbindungsproblem, Reconnect-Versuch (delay_sek=" + (intDBCountRetries_wait_mil / 1000) + "): " + intCountRetries + " von " + (intDBCountRetries_max + 1), myEx);
                    befehlTab = verbindung.createStatement();
                    ergebnisTab = befehlTab.executeQuery(sql);
                }
            } else {
                // Es wurde nicht gefordert zu probieren
                befehlTab = verbindung.createStatement();
                ergebnisTab = befehlTab.executeQuery(sql);
            }
            // On success nothing is closed. Closing here would hand the caller an unusable
            // ResultSet.
            return ergebnisTab;
        } catch (Throwable e) {
            Logger.getLogger(RFESqlUtil.class.getName()).log(Level.ERROR, null, e);

            e.printStackTrace();

            // On failure whatever was opened is closed, because the caller never receives it.
            try {
                if (ergebnisTab != null) {
                    ergebnisTab.close();
                    ergebnisTab = null;
                }
                if (befehlTab != null) {
                    befehlTab.close();
                    befehlTab = null;
                }

                throw new RFEException("Fehler bei Ausf\ufffdhrung der SQL-Anweisung: " + sql, RFESqlUtil.class, s, RFESqlUtil.class, e);
            } catch (Throwable edummy) {
                throw new RFEException("Fehler bei Ausf\ufffdhrung der SQL-Anweisung: " + sql, RFESqlUtil.class, s, RFESqlUtil.class, e);
            }

        }
    }
}
