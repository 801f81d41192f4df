/*
 * Tests AppProperties, which is built from several property files; on a shared key the file listed
 * last wins. Every key it holds also shows up in the System properties, both at load time and
 * after setProperty. save() writes each value back only into files that already contain that key.
 * saveToFile writes every key under a comment header. createNewPropertyFile recreates missing
 * files. Each test works in its own temporary folder.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppPropertiesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the content into the temporary folder and returns the path, so each test builds its
     * input files inline.
     */
    private String file(String name, String content) throws Throwable {
        String path = new File(tmp.getRoot(), name).getPath();
        RFEUtil.saveStringToFile(path, content);
        return path;
    }

    /**
     * Reads a file back with plain java.util.Properties, so the assertions check what is on disk
     * rather than what the object holds.
     */
    private static Properties read(String path) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(path)) {
            p.load(in);
        }
        return p;
    }

    @Test
    public void lastFileWinsAndSettingsReachTheSystemProperties() throws Throwable {
        // Both files set k, and b is listed last, so k is "2"; nur_a_junit exists only in a and
        // survives the merge.
        AppProperties props = new AppProperties(new String[] {
            file("a.properties", "k=1\nnur_a_junit=a\n"), file("b.properties", "k=2\n")});
        assertEquals("2", props.getProperty("k"));
        assertEquals("a", props.getProperty("nur_a_junit"));
        assertEquals("a", System.getProperty("nur_a_junit"));
        props.setProperty("gesetzt_junit", "neu");
        assertEquals("neu", System.getProperty("gesetzt_junit"));
    }

    @Test
    public void loadURLReadsEtcBesideTheCodebase() throws Exception {
        // Uses the working directory as codebase; the test expects settings reachable from it to
        // set pra_server to localhost.
        AppProperties props = new AppProperties(new File("").getAbsoluteFile().toURI().toURL(), new String[0]);
        assertEquals("localhost", props.getProperty("pra_server"));
    }

    @Test
    public void saveWritesBackOnlyKeysAlreadyInEachFile() throws Throwable {
        String a = file("a.properties", "k=1\n");
        String b = file("b.properties", "k=2\ny=3\n");
        AppProperties props = new AppProperties(new String[] {a, b});
        props.setProperty("k", "9");
        props.setProperty("neu", "n");
        // k is updated in both files and y in b is kept; neu is written to neither file, because
        // neither contained it before.
        props.save();
        assertEquals("9", read(a).getProperty("k"));
        assertNull(read(a).getProperty("neu"));
        assertEquals("9", read(b).getProperty("k"));
        assertEquals("3", read(b).getProperty("y"));
        assertNull(read(b).getProperty("neu"));

        String copy = new File(tmp.getRoot(), "copy.properties").getPath();
        props.saveToFile(copy);
        // Unlike save(), saveToFile writes the new key too, and the file starts with the header as
        // a Properties comment line.
        assertTrue(RFEUtil.readFileToString(copy).startsWith("#" + AppPropertyData.FILEHEADER));
        assertEquals("n", read(copy).getProperty("neu"));
    }

    @Test
    public void createNewPropertyFileCreatesMissingFilesAndTellsIfAnyExisted() throws Throwable {
        String a = file("a.properties", "");
        String b = file("b.properties", "");
        AppProperties props = new AppProperties(new String[] {a, b});
        // Only b is missing here and a still exists, so the call returns false but recreates b;
        // once both are gone it returns true.
        new File(b).delete();
        assertFalse(props.createNewPropertyFile());
        assertTrue(new File(b).exists());
        new File(a).delete();
        new File(b).delete();
        assertTrue(props.createNewPropertyFile());
        assertTrue(new File(a).exists());
    }
}
