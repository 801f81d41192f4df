/*
 * Tests the static settings in RFEEinstellungen, which live in the etc directory one level above
 * the working directory. The settings can be loaded through the demo main, a codebase URL or a
 * file name, and font keys carry over into RFEDef fields. Internal properties survive a save and
 * reload. This state is static and shared across tests, so each test that changes it restores it
 * in a finally block.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RFEEinstellungenTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Resolved against the working directory, so the tests must run from a directory that sits
     * beside etc.
     */
    private static final String ETC = RFEUtil.getAbsoluteDirectory("../etc");

    @Test
    public void demoMainReadsTheShippedSettings() {
        String printed = DemoOutput.of(() -> RFEEinstellungen.main(new String[0]));
        // The demo main prints the path of the settings file first.
        assertTrue(printed.startsWith(ETC + "/bfz_kki_nva.properties"));
        assertEquals("log.log", RFEEinstellungen.get("error_log"));
        assertEquals("Courier New", RFEEinstellungen.get("beschriftung_font"));
        // A key that is absent yields the given default.
        assertEquals("vorgabe", RFEEinstellungen.get("gibt_es_nicht", "vorgabe"));
    }

    @Test
    public void initWithCodebaseReadsPropertiesDat() throws Exception {
        RFEEinstellungen.FILENAMES = null;
        RFEEinstellungen.init(new File("").getAbsoluteFile().toURI().toURL());
        assertEquals("localhost", RFEEinstellungen.get("pra_server"));
    }

    @Test
    public void initWithFileNameAndFontsInRFEDef() throws Throwable {
        // init takes only a file name and looks for it in etc, so the file is written there and
        // deleted in finally.
        File settings = new File(ETC, "junit_fonts.properties");
        RFEUtil.saveStringToFile(settings.getPath(), "beschriftung_font=Serif\ntimeline_font=Dialog\n");
        try {
            RFEEinstellungen.init(settings.getName());
            assertEquals("Serif", RFEEinstellungen.get("beschriftung_font"));
            // beschriftung_font fills both _FONT_BESCHRIFTUNG_NAME and _HEADER_STATUS_FONT_NAME;
            // timeline_font fills _FONT_TIMELINE_NAME.
            assertEquals("Serif", RFEDef._FONT_BESCHRIFTUNG_NAME);
            assertEquals("Serif", RFEDef._HEADER_STATUS_FONT_NAME);
            assertEquals("Dialog", RFEDef._FONT_TIMELINE_NAME);
        } finally {
            settings.delete();
        }
    }

    @Test
    public void internalPropsRoundTrip() throws Throwable {
        String shipped = RFEEinstellungen.strInternalFilename;
        // Points the internal file at a temporary file so the shipped one is untouched; the
        // finally block restores the name and clears the properties so zaehler does not leak into
        // other tests.
        RFEEinstellungen.strInternalFilename = tmp.newFile("internal.properties").getPath();
        try {
            RFEEinstellungen.internal_props.setProperty("zaehler", "42");
            RFEEinstellungen.saveInternalProps();
            // Clearing before loading means "42" can only come from the file just written.
            RFEEinstellungen.internal_props.clear();
            RFEEinstellungen.loadInternalProps();
            assertEquals("42", RFEEinstellungen.internal_props.getProperty("zaehler"));
        } finally {
            RFEEinstellungen.strInternalFilename = shipped;
            RFEEinstellungen.internal_props.clear();
        }
    }
}
