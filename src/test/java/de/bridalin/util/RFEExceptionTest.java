/*
 * Tests how RFEException builds its message. The demo main nests exceptions three levels deep. The
 * printed trace lists one line per level, with one more dash per level, and ends with the original
 * throwable's text. A plain text constructor yields just that text. A null object appears as
 * "<keine Objekt ID>". A nested RFEException as cause ends the message with its class name and
 * text.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

public class RFEExceptionTest {

    @Test
    public void demoMainPrintsTheCauseChainInOrder() {
        String printed = DemoOutput.of(() -> RFEException.main(new String[0]));
        String[] inOrder = {
            "FEHLER: \nFehler Verfolgung:\n",
            "\n> Fehler in root bei aufruf testen | class de.bridalin.util.ex_test_root::test() | Objekt: =>(toString)=> ICH BIN ROOT *g*\n",
            "-> Fehler in sub_sub bei aufruf | class de.bridalin.util.ex_test_sub::sub() | ",
            "\n--> Fehler beim calcen | class de.bridalin.util.ex_test_sub_sub::sub_sub() | ",
            "\nOriginal Fehlertext ( in class de.bridalin.util.ex_test_sub_sub::sub_sub() ) :\njava.lang.ArithmeticException: / by zero"};
        // Each search starts after the previous match, so the parts must appear in this order, not
        // merely somewhere.
        int at = 0;
        for (String part : inOrder) {
            int found = printed.indexOf(part, at);
            assertTrue(printed + "\nlacks, in order: " + part, found >= 0);
            at = found + part.length();
        }
    }

    @Test
    public void plainMessageAndMissingObject() {
        assertEquals("nur Text", new RFEException("nur Text").getMessage());
        RFEException ex = new RFEException("Zusatz", String.class, "m()", null, new IllegalStateException("innen"));
        assertTrue(ex.getMessage(), ex.getMessage().contains("> Zusatz | class java.lang.String::m() | <keine Objekt ID>\n"));
        assertEquals("java.lang.IllegalStateException: innen", ex.getThrowableMessage());

        RFEException outer = new RFEException("aussen", String.class, "m()", null, new RFEException("nur Text"));
        // A cause that is itself an RFEException is shown by its toString, qualified class name
        // and text.
        assertTrue(outer.getMessage(), outer.getMessage().endsWith(":\nde.bridalin.util.RFEException: nur Text"));
    }
}
