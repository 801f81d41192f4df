/*
 * Tests the date and time helpers in RFEUtil, timeStamp and Timer. Expected Dates are built in the
 * JVM's default zone, so most assertions hold in any zone. The exceptions are the UTC, New York
 * and ECT formats, which are checked at a fixed instant. Unparseable text is expected to fall back
 * to the current time, and that is checked only as not earlier than a clock reading taken
 * beforehand.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/** Dates and times in RFEUtil, timeStamp and Timer; expectations are built in the JVM's own zone. */
public class DateTimeTest {

    /**
     * month is 1-based here and converted to Calendar's 0-based field; clear() zeroes every unset
     * field, so no milliseconds are left over from the current time.
     */
    private static Date local(int year, int month, int day, int hour, int min, int sec, int ms) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, hour, min, sec);
        cal.set(Calendar.MILLISECOND, ms);
        return cal.getTime();
    }

    @Test
    public void timeOfDayParsingAndFormatting() {
        Date base = local(2009, 12, 24, 18, 30, 5, 0);
        // Seconds in the text are dropped: "7:05:30" on base's date gives 07:05:00, not 07:05:30.
        assertEquals(local(2009, 12, 24, 7, 5, 0, 0), RFEUtil.timeFromString("7:05:30", base));
        assertEquals(local(2009, 12, 24, 23, 59, 0, 0), RFEUtil.timeFromString("23:59", base));
        // Without a base date the time is put on today, so only the formatted time of day is
        // compared.
        Date today = RFEUtil.timeFromString("7:05");
        assertEquals("07:05", RFEUtil.timeToString(today));
        assertEquals("0705", RFEUtil.timeToArgString(today));

        assertTrue(RFEUtil.isValidTime("23:59:59"));
        assertTrue(RFEUtil.isValidTime("0:00"));
        // Hour 24 and minute 60 are out of range; a missing colon or missing minutes is rejected,
        // and null gives false rather than an exception.
        assertFalse(RFEUtil.isValidTime("24:00"));
        assertFalse(RFEUtil.isValidTime("12:60"));
        assertFalse(RFEUtil.isValidTime("1200"));
        assertFalse(RFEUtil.isValidTime("12:"));
        assertFalse(RFEUtil.isValidTime(null));
    }

    @Test
    public void timestampTextsToDates() {
        Date expected = local(2009, 12, 24, 18, 30, 5, 250);
        assertEquals(expected, RFEUtil.DETimeStampToDate("24.12.2009 18:30:05", 250));
        assertEquals(expected, RFEUtil.TimeStampToDate("2009-12-24 18:30:05", 250));
        // The 15 digits read as yyMMddHHmmssSSS: 09 12 24 18 30 05 250 gives the same instant as
        // the two texts above.
        assertEquals(expected, RFEUtil.NonSeparatedTimeStampToDate("091224183005250"));
        long now = System.currentTimeMillis();
        assertTrue(RFEUtil.NonSeparatedTimeStampToDate("0912").getTime() >= now);
        assertTrue(RFEUtil.DETimeStampToDate("kein Datum", 0).getTime() >= now);
        assertTrue(RFEUtil.TimeStampToDate("2009-xx-24 18:30:05", 0).getTime() >= now);

        // The part after the dot is taken as milliseconds; a missing or non-numeric part gives 0.
        assertEquals(250, RFEUtil.getMillisecOutOfTimestamp("2009-12-24 18:30:05.250"));
        assertEquals(0, RFEUtil.getMillisecOutOfTimestamp("2009-12-24 18:30:05"));
        assertEquals(0, RFEUtil.getMillisecOutOfTimestamp("2009-12-24 18:30:05.x"));
        assertEquals("2009-12-24 18:30:05", RFEUtil.getShortTimestampOutOfTimestamp("2009-12-24 18:30:05.250"));
        assertEquals("ohne Punkt", RFEUtil.getShortTimestampOutOfTimestamp("ohne Punkt"));
    }

    @Test
    public void timeStampFormatsZonesAndOffset() {
        // 45 ms after the epoch: the MySQL UTC format drops the milliseconds, New York at UTC-5
        // shows 19:00 of the previous day, and ECT at UTC+1 shows 01:00.
        Date epoch = new Date(45);
        assertEquals("1970-01-01 00:00:00", timeStamp.formatDateMySQLUTC(epoch));
        assertEquals("31.12.1969 19:00", timeStamp.formatDateTimeZone("dd.MM.yyyy HH:mm", epoch, "America/New_York"));
        assertEquals("01:00", timeStamp.formatDateECT("HH:mm", epoch));
        assertEquals(timeStamp.sdf.format(epoch), timeStamp.formatDateMySQLLOCAL(epoch));
        assertEquals(TimeZone.getDefault().getOffset(45), timeStamp.getUTCOffsetFromDate(epoch));

        timeStamp ts = new timeStamp(epoch);
        // The instance form keeps the milliseconds, zero-padded to three digits: 45 becomes
        // ".045".
        assertEquals(timeStamp.sdf.format(epoch) + ".045", ts.getTimeStamp());
        assertEquals(45, ts.getT_millisec());
        assertEquals(timeStamp.sdfDateGerman.format(epoch), ts.getGermanDate());
    }

    @Test
    public void timerReportsStartAndDuration() throws Exception {
        Timer timer = new Timer("Lauf");
        timer.start();
        Thread.sleep(20);
        timer.stop();
        // The start text carries a timestamp with milliseconds; sleeping 20 ms ensures a measured
        // duration of at least 20.
        assertTrue(timer.getStartStr(), timer.getStartStr().matches("Vorgang Lauf gestartet \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
        assertTrue(timer.getDauerInMillisec() >= 20);
        // The closing text is the milliseconds divided by 1000.0, so 23 ms reads "0.023 sek.".
        assertEquals("Dauer fr Vorgang Lauf:" + timer.getDauerInMillisec() / 1000.0 + " sek.", timer.getAbschlussStr());
    }
}
