/*
 * Checks RFEUtil's number and string helpers with exact input/output pairs: rounding, factorial,
 * fixed-width formatting, padding, joining, reversing, HTML-to-text, single-bit access, lenient
 * input parsing with fallbacks, a range check and reading a date part out of a name.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** Numbers, strings and bits in RFEUtil. */
public class RFEUtilNumbersTest {

    @Test
    public void demoMainRoundsAndFindsTheYear() {
        String printed = DemoOutput.of(() -> RFEUtil.main(new String[0]));
        // Carriage returns are stripped so the comparison holds with either line ending.
        assertEquals("15.21\n2010\n", printed.replace("\r", ""));
    }

    @Test
    public void roundAndFakultaet() {
        // A delta of 0 requires the rounded double to equal 15.21 exactly.
        assertEquals(15.21, RFEUtil.round(15.213454546, 2), 0);
        // With 0 places, 15.7 goes up to 16, so the method rounds rather than truncates.
        assertEquals(16.0, RFEUtil.round(15.7, 0), 0);
        assertEquals(120.0, RFEUtil.fakultaet(5), 0);
        // 0! is 1, returned as a double like every factorial here.
        assertEquals(1.0, RFEUtil.fakultaet(0), 0);
    }

    @Test
    public void formatedValuePadsCutsAndSwitchesPatterns() {
        assertEquals("    3.14", RFEUtil.getFormatedValue(8, 2, 2, 3.14159, null));
        assertEquals("   3.1  ", RFEUtil.getFormatedValue(8, 1, 3, 3.14159, null));
        assertEquals("   3.1  ", RFEUtil.getFormatedValue(8, 1, 3, 3.14159, null));
        // With 0 decimals, 3.7 shows as 4, rounded rather than cut.
        assertEquals("   4   ", RFEUtil.getFormatedValue(7, 0, 2, 3.7, null));
        // Repeats the first call after calls with other settings, so the result must not carry
        // over from the calls before it.
        assertEquals("    3.14", RFEUtil.getFormatedValue(8, 2, 2, 3.14159, null));
        // "123456.78" is nine characters. The text is cut to the width of 6, which drops ".78"
        // instead of widening the field.
        assertEquals("123456", RFEUtil.getFormatedValue(6, 2, 2, 123456.78, null));
    }

    @Test
    public void paddingJoiningReversingAndHtml() {
        assertEquals("ab  ", RFEUtil.fillUp("ab", 4));
        assertEquals("  ab", RFEUtil.fillUpLeft("ab", 4));
        assertEquals("007", RFEUtil.fillUpLeft("7", 3, '0'));
        // Text already longer than the target length is returned whole, not cut.
        assertEquals("abcdef", RFEUtil.fillUp("abcdef", 3, '-'));
        assertEquals("a, b, c", RFEUtil.strJoin(new String[] {"a", "b", "c"}, ", "));
        // Both an empty array and null give null, not an empty string.
        assertNull(RFEUtil.strJoin(new String[0], ","));
        assertNull(RFEUtil.strJoin(null, ","));
        assertEquals("cba", RFEUtil.strReverse("abc"));
        // The html, head and body tags vanish and the output starts with two CRLFs. A br becomes
        // one CRLF and hr becomes a line of six dashes between CRLFs. Other tags such as b are
        // left in place.
        assertEquals("\r\n\r\nx\r\ny\r\n------\r\n<b>z</b>",
                RFEUtil.htmlStrToText("<html><head></head><body>x<br>y<hr><b>z</b></body></html>"));
        assertEquals("x", RFEUtil.nullvalue(null, "x"));
        assertEquals("a", RFEUtil.nullvalue("a", "x"));
    }

    @Test
    public void bitsCountFromTheRight() {
        // Positions count from 1 at the rightmost bit. 5 is binary 101, so position 1 is '1' and
        // position 2 is '0'. Position 4 lies above the set bits and reads '0'.
        assertEquals('1', RFEUtil.getBitAtFromInt(5, 1));
        assertEquals('0', RFEUtil.getBitAtFromInt(5, 2));
        assertEquals('0', RFEUtil.getBitAtFromInt(5, 4));
        assertEquals('1', RFEUtil.getFirstBitFromInt(5));
        // Setting position 4 adds 8, so 5 becomes 13. Clearing position 1 takes 5 to 4.
        assertEquals(13, RFEUtil.setBitAtInt(5, 4, true));
        assertEquals(4, RFEUtil.setBitAtInt(5, 1, false));
        // 1L << 40 sets zero-based bit 40, which is position 41 in this one-based counting.
        assertEquals('1', RFEUtil.getBitAtFromLong(1L << 40, 41));
        assertEquals('0', RFEUtil.getFirstBitFromLong(1L << 40));
        // Position 40 is the value 1L << 39.
        assertEquals(1L << 39, RFEUtil.setBitAtLong(0, 40, true));
        assertEquals(0L, RFEUtil.setBitAtLong(1L << 39, 40, false));
        assertTrue(RFEUtil.getBoolFromChar('1'));
        assertFalse(RFEUtil.getBoolFromChar('0'));
    }

    @Test
    public void inputValidationFallsBackAndRangeAndDatePart() {
        // A comma is accepted as the decimal separator. Text that is not a number returns the
        // given fallback.
        assertEquals(3.5, RFEUtil.inputValidationDouble("3,5", 1.0), 0);
        assertEquals(1.0, RFEUtil.inputValidationDouble("drei", 1.0), 0);
        assertEquals(Integer.valueOf(12), RFEUtil.inputValidationInt("12", 0));
        // "1,5" is not a whole number, so the default 7 comes back.
        assertEquals(Integer.valueOf(7), RFEUtil.inputValidationInt("1,5", 7));
        // The generic form returns a Long for INPUT_LONG and parses its fallback from the string
        // "0".
        assertEquals(Long.valueOf(9), RFEUtil.inputValidation("9", RFEUtil.INPUT_LONG, "0"));
        assertEquals(Long.valueOf(0), RFEUtil.inputValidation("x", RFEUtil.INPUT_LONG, "0"));
        // An unknown type code such as 99 yields null rather than the fallback.
        assertNull(RFEUtil.inputValidation("9", 99, "0"));

        // Only values from 1 to 1000 inclusive pass. Both bounds are tested on each side.
        assertTrue(RFEUtil.checkZyklus(1));
        assertTrue(RFEUtil.checkZyklus(1000));
        assertFalse(RFEUtil.checkZyklus(0));
        assertFalse(RFEUtil.checkZyklus(1001));

        // "MM" reads the first two digits found, so "2010-01" gives 20, not the month 1.
        assertEquals(20, RFEUtil.parseDatePartOutOfString("Netto 2010-01", "MM"));
        // The lone digit 5 is passed over and "01" is read as 1.
        assertEquals(1, RFEUtil.parseDatePartOutOfString("Nr 5-01.xls", "MM"));
        // Three digits are too few for "yyyy", and an unknown pattern like "qq" likewise gives 0.
        assertEquals(0, RFEUtil.parseDatePartOutOfString("Netto 201", "yyyy"));
        assertEquals(0, RFEUtil.parseDatePartOutOfString("Netto 2010", "qq"));
    }
}
