/*
 * Shows how an application uses the library from start to finish. It first loads the settings,
 * then starts logging, prints the version and times the whole run with a Timer. It opens a JDBC
 * connection, which defaults to an in-memory H2 database, then creates and fills a table.
 * RFESqlUtil then runs a single-row count, an update and a multi-row query. Last, it runs a query
 * that fails, and catches the resulting RFEException. Settings are initialised before logging, the
 * same order the logging test uses.
 */
import de.bridalin.util.RFEAppGlobals;
import de.bridalin.util.RFEEinstellungen;
import de.bridalin.util.RFEException;
import de.bridalin.util.RFELogging;
import de.bridalin.util.RFESqlUtil;
import de.bridalin.util.RFEUtil;
import de.bridalin.util.Timer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

/**
 * Beispiel: die Bibliothek so benutzt, wie eine Anwendung es tut. Start aus bin/:
 * java -cp "../target/classes:../target/lib/*" ../example/Beispiel.java [JDBC-URL]
 */
public class Beispiel {

    public static void main(String[] args) throws Throwable {
        RFEEinstellungen.init();
        RFELogging.init("beispiel");
        System.out.println(RFEAppGlobals.globals.getVersionString());

        Timer timer = new Timer("Beispiel");
        timer.start();
        // Without an argument the data lives in a named in-memory H2 database, which exists only
        // while the connection is open.
        String url = args.length > 0 ? args[0] : "jdbc:h2:mem:beispiel";
        try (Connection con = DriverManager.getConnection(url)) {
            con.createStatement().execute(
                    "CREATE TABLE artikel (name VARCHAR(40), menge INT, preis DOUBLE, summe DOUBLE)");
            // summe is left out of the insert, so it stays NULL until the UPDATE below computes
            // it.
            PreparedStatement ps = con.prepareStatement("INSERT INTO artikel (name, menge, preis) VALUES (?, ?, ?)");
            // The casts in the loop depend on these literals boxing to String, Integer and Double;
            // a literal such as 120L would fail with a ClassCastException.
            Object[][] rows = {{"Schraube", 120, 0.05}, {"Mutter", 80, 0.032}, {"Winkel", 7, 1.9}};
            for (Object[] row : rows) {
                ps.setString(1, (String) row[0]);
                ps.setInt(2, (Integer) row[1]);
                ps.setDouble(3, (Double) row[2]);
                ps.executeUpdate();
            }

            Hashtable erste = RFESqlUtil.selectSingle("SELECT COUNT(*) AS anzahl FROM artikel", con);
            // H2 reports the unquoted alias anzahl in upper case, and selectSingle keys its map by
            // the reported column label, so the key must be ANZAHL.
            System.out.println("Anzahl Artikel: " + erste.get("ANZAHL"));
            // Returns the number of changed rows, 3 here; for example Schraube gets 120 * 0.05 =
            // 6.0.
            long geaendert = RFESqlUtil.execDMLSql("UPDATE artikel SET summe = menge * preis", con);
            System.out.println("Geaendert: " + geaendert);

            ResultSet rs = RFESqlUtil.selectMany("SELECT name, menge, summe FROM artikel ORDER BY name", con);
            while (rs.next()) {
                System.out.println(RFEUtil.fillUp(rs.getString(1), 10)
                        + RFEUtil.fillUpLeft(rs.getString(2), 5)
                        + RFEUtil.getFormatedValue(10, 2, 2, rs.getDouble(3), null));
            }
            // selectMany hands back an open ResultSet, so the caller must close its statement.
            rs.getStatement().close();

            try {
                // With false the failure is thrown at once; the two-argument form instead waits
                // and retries, as RFESqlUtilTest measures.
                RFESqlUtil.selectSingle("SELECT * FROM gibt_es_nicht", con, false);
            } catch (RFEException ex) {
                System.out.println("FEHLER: " + ex.getMessage());
            }
        }
        // The timer stops after the connection has closed, so the reported duration includes
        // closing it.
        timer.stop();
        System.out.println(timer.getAbschlussStr());
    }
}
