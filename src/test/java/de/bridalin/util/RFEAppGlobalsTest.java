/*
 * Checks that the global instance's version string equals the static standard version string. Also
 * checks that the info HTML shows the version in bold Arial with no %version% placeholder left in
 * it.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RFEAppGlobalsTest {

    @Test
    public void versionTextsAndInfoHtml() {
        assertEquals("Version 0.9.8 (Build 2011-12-08 16:59)", RFEAppGlobals.globals.getVersionString());
        assertEquals(RFEAppGlobals.globals.getVersionString(), RFEAppGlobals.getStandardVersionString());
        String html = RFEAppGlobals.globals.getInfoHtml();
        assertTrue(html.contains("<b><font face='Arial'>Version 0.9.8 (Build 2011-12-08 16:59)</font></b>"));
        assertFalse(html.contains("%version%"));
    }
}
