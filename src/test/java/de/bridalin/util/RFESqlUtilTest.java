/*
 * Tests RFESqlUtil against a fresh H2 database with three rows. selectSingle returns the first row
 * as a Hashtable, and execDMLSql returns row counts. selectMany returns an open ResultSet. With
 * false, a failure is thrown at once and its message names the statement. The default form waits
 * and then runs the statement again.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RFESqlUtilTest {

    private Connection con;

    @Before
    public void fillTable() throws Exception {
        // An unnamed in-memory H2 URL gives a database private to this connection, which
        // disappears when @After closes it, so each test starts from the same three rows.
        con = DriverManager.getConnection("jdbc:h2:mem:");
        con.createStatement().execute("CREATE TABLE teil (id INT, name VARCHAR(20), notiz VARCHAR(20))");
        PreparedStatement insert = con.prepareStatement("INSERT INTO teil VALUES (?, ?, ?)");
        Object[][] rows = {{1, "Schraube", null}, {2, "Mutter", "M8"}, {3, "Winkel", "V2A"}};
        for (Object[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                insert.setObject(i + 1, row[i]);
            }
            insert.executeUpdate();
        }
    }

    @After
    public void close() throws Exception {
        con.close();
    }

    @Test
    public void selectUpdateAndSelectMany() throws Throwable {
        // Only the first row by id is returned; values come back as strings, SQL NULL becomes "",
        // and keys are H2's upper-case column names.
        Hashtable first = RFESqlUtil.selectSingle("SELECT id, name, notiz FROM teil ORDER BY id", con);
        assertEquals(3, first.size());
        assertEquals("1", first.get("ID"));
        assertEquals("Schraube", first.get("NAME"));
        assertEquals("", first.get("NOTIZ"));
        // No matching row gives an empty map rather than an exception.
        assertTrue(RFESqlUtil.selectSingle("SELECT * FROM teil WHERE id < 0", con, false).isEmpty());

        // Two of the three rows have a non-null notiz, so two rows change.
        assertEquals(2, RFESqlUtil.execDMLSql("UPDATE teil SET notiz = name WHERE notiz IS NOT NULL", con));
        assertEquals(0, RFESqlUtil.execDMLSql("DELETE FROM teil WHERE id < 0", con, false));

        // Rows read straight from the ResultSet keep SQL NULL as null, unlike the map from
        // selectSingle.
        ResultSet rs = RFESqlUtil.selectMany("SELECT name, notiz FROM teil ORDER BY id", con);
        StringBuilder seen = new StringBuilder();
        while (rs.next()) {
            seen.append(rs.getString(1)).append('=').append(rs.getString(2)).append(';');
        }
        rs.getStatement().close();
        assertEquals("Schraube=null;Mutter=Mutter;Winkel=Winkel;", seen.toString());
        assertFalse(RFESqlUtil.selectMany("SELECT * FROM teil WHERE id < 0", con, false).next());
    }

    @Test
    public void failingStatementWithoutRetryNamesTheSql() {
        String[] sqls = {"SELECT * FROM fehlt", "UPDATE fehlt SET x = y", "SELECT * FROM auch_fehlt"};
        for (int i = 0; i < sqls.length; i++) {
            try {
                if (i == 0) {
                    RFESqlUtil.selectSingle(sqls[i], con, false);
                } else if (i == 1) {
                    RFESqlUtil.execDMLSql(sqls[i], con, false);
                } else {
                    RFESqlUtil.selectMany(sqls[i], con, false);
                }
                fail("no RFEException for " + sqls[i]);
            } catch (RFEException ex) {
                assertTrue(ex.getMessage(), ex.getMessage().contains("SQL-Anweisung: " + sqls[i]));
                // H2 names the missing table in upper case in its own error text, which the
                // RFEException carries.
                assertTrue(ex.getMessage(), ex.getThrowableMessage().contains("FEHLT"));
            }
        }
    }

    @Test
    public void retryRunsTheStatementAgainAfterTheWait() throws Throwable {
        // Creates the missing table 2 s after the start, while the first attempt has already
        // failed, so only the retry can succeed.
        Thread repair = new Thread(() -> {
            try {
                Thread.sleep(2000);
                con.createStatement().execute("CREATE TABLE spaet (wert INT)");
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        repair.start();
        long start = System.currentTimeMillis();
        assertEquals(0, RFESqlUtil.execDMLSql("DELETE FROM spaet", con));
        // The retry succeeds on the now empty table and returns 0; at least 10 s must have passed,
        // which shows the length of the wait before the retry.
        assertTrue(System.currentTimeMillis() - start >= 10000);
        repair.join();
    }
}
