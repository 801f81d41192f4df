/*
 * Checks that RFELogging.init("junit") derives three file names in ../log from the user name and
 * the prefix. log, trace and sqlTrace must each write only to their own file. The files are
 * deleted first so their contents come from this run alone. The test also expects init to give the
 * same error file name when myAppProperties is null, and it restores the settings afterwards.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class RFELoggingTest {

    @Test
    public void traceLogAndSqlTraceLandInTheirOwnFiles() throws Throwable {
        String prefix = RFEUtil.getAbsoluteDirectory("../log") + "/" + System.getProperty("user.name") + "_junit_";
        String[] names = {prefix + "log.log", prefix + "trace.log", prefix + "sqltrace.log"};
        for (String name : names) {
            new File(name).delete();
        }
        RFEEinstellungen.init();
        RFELogging.init("junit");
        assertEquals(names[0], RFELogging.errfilename);
        assertEquals(names[1], RFELogging.tracefilename);
        assertEquals(names[2], RFELogging.sqltracefilename);

        RFELogging.log("fehler-zeile", new Exception("ex-text"));
        RFELogging.trace("trace-zeile");
        RFELogging.sqlTrace("SELECT sql-zeile");
        String[] markers = {"fehler-zeile", "trace-zeile", "sql-zeile"};
        for (int i = 0; i < names.length; i++) {
            String text = RFEUtil.readFileToString(names[i]);
            for (int j = 0; j < markers.length; j++) {
                // Marker j must appear in file i exactly when i == j, so no line leaks into
                // another file.
                assertEquals(names[i] + " / " + markers[j], i == j, text.contains(markers[j]));
            }
        }
        assertTrue(RFEUtil.readFileToString(names[0]).contains("java.lang.Exception: ex-text"));
        // The "SQL-Tracing" text appears only in the SQL trace file.
        assertTrue(RFEUtil.readFileToString(names[2]).contains("SQL-Tracing"));
        assertFalse(RFEUtil.readFileToString(names[0]).contains("SQL-Tracing"));

        AppProperties settings = RFEEinstellungen.myAppProperties;
        RFEEinstellungen.myAppProperties = null;
        try {
            RFELogging.init("junit");
            assertEquals(names[0], RFELogging.errfilename);
        } finally {
            RFEEinstellungen.myAppProperties = settings;
        }
    }
}
