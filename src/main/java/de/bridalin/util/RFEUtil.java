/*
 * Static helpers shared across the program: rounding and padding numbers, reading and setting bits
 * through the binary text of int and long values, parsing and formatting times and timestamps with
 * java.util.Date, path and file handling, and starting external programs, browsers, mail clients
 * or a document viewer. Most methods stand alone. getAbsoluteDirectory builds on
 * getCurrentDirectory and getUpperDirectory, and the program launchers share readLines and
 * readLinesInBackground to drain a process's output. The only mutable static state is the
 * LAST_FORMAT/LAST_DF pair, which getFormatedValue reads and updates on every call. trcFileRename
 * relies on its caller to keep the writer it returns and pass it back on the next call.
 */
package de.bridalin.util;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RFEUtil {

    /**
     * Type selectors for inputValidation's switch; any other value makes it return null, and
     * INPUT_LONG is used only by calling inputValidation directly, since no typed wrapper exists
     * for it.
     */
    public static final int INPUT_DOUBLE = 0;
    public static final int INPUT_INT = 1;
    public static final int INPUT_LONG = 2;

    /**
     * Multiplies 1..zahl into a double so that results beyond the long range stay representable;
     * zero or a negative zahl gives 1, 5 gives 120, and from 171 on the product overflows to
     * Infinity.
     */
    public static double fakultaet(int zahl){
        double res = 1;
        for (int i=1;i<=zahl;i++){
            res *= i;
        }
        return res;
    }
    
    /**
     * Returns ifnull only when value is null; any non-null value, including an empty string, is
     * passed through unchanged.
     */
    public static Object nullvalue(Object value,Object ifnull){
        if (value == null){
            return ifnull;
        } else {
            return value;
        }
    }


    // Rotates the trace file (name_1 .. name_n) when it is new or exceeds lngMaxSize, then opens a fresh writer
    public static java.io.FileWriter trcFileRename (String strFileName, java.io.FileWriter fw,long lngMaxSize,int intMaxAnzahl)
    {
        // A null writer means no trace file is open yet, which forces a rotation so each fresh
        // start moves the previous file to name_1.
        boolean blnFWNew = (fw == null);
        if (null != fw)
        {
            try
            {
                // Flushing first makes the buffered text count toward the file length checked
                // below.
                fw.flush();
            }
            catch (java.io.IOException ex)
            {
                Logger.getLogger(RFEUtil.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        
        
        java.io.File f = new java.io.File(strFileName);
        long fileLen = f.length();
            // Rotation happens either on the first call or once the file on disk has grown past
            // lngMaxSize bytes; otherwise the current writer is kept and returned.
            if ((blnFWNew) || (fileLen > lngMaxSize))
            {
                // Shifts the numbered copies from the highest down so none is overwritten before
                // it moves; with intMaxAnzahl 3, name_2 becomes name_3, then name_1 becomes
                // name_2, and the current file becomes name_1 below. With 1 or less the loop does
                // nothing and only name_1 is kept.
                int i = intMaxAnzahl;
                while (i > 1)
                {
                    String strN1 = strFileName + "_" + i;
                    File fN1 = new File(strN1);

                    String strNminus1 = strFileName + "_" + (i - 1);
                    File fNminus1 = new File(strNminus1);
                    if (fNminus1.exists())
                    {
                        fNminus1.renameTo (fN1);
                    }

                    i = i-1;
                }

                String strN1 = strFileName + "_" + 1;
                File fN1 = new File(strN1);
                f.renameTo(fN1);

                if (null != fw)
                {
                    try
                    {
                        fw.close();
                    }
                    catch (java.io.IOException ex)
                    {
                        Logger.getLogger(RFEUtil.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Clearing the reference makes the block below open a new writer on the
                    // now-freed base name.
                    fw = null;
                }
            }
            // Reached both after a rotation and on a first call; if opening fails the error is
            // only logged and null is returned, so the caller's next call will try again.
            if (null == fw)
            {
                try
                {
                    fw = new java.io.FileWriter (strFileName);
                    // Each new trace file starts with a header line holding the current time.
                    fw.write("# Start :" + new java.util.Date() + "\n# ---\n");
                }
                catch (java.io.IOException ex)
                {
                    Logger.getLogger(RFEUtil.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        // The caller must replace its own reference with this writer, because after a rotation the
        // one passed in is closed.
        return fw;
    }
    /**
     * Copies character by character through FileReader and FileWriter, so text is decoded and
     * re-encoded in the platform default charset; try-with-resources closes both files even when a
     * read or write fails.
     */
    public static void FileCopy(String strInputFile, String strOutPutFile) throws IOException {
        File inputFile = new File(strInputFile);
        File outputFile = new File(strOutPutFile);
        try (FileReader in = new FileReader(inputFile);
             FileWriter out = new FileWriter(outputFile)) {
            int c;
            while ((c = in.read()) != -1)
              out.write(c);
        }
    }
    /**
     * Rounds to anznachkomma decimals by formatting; for 2 the pattern becomes "0.00", so
     * 15.213454546 formats as "15.21" and parses back to 15.21.
     */
    public static double round(double value, int anznachkomma) {
        double ret = value;
        try {
            String format = "0";
            for (int i = 0; i < anznachkomma; i++) {
                if (i == 0) { format += "."; }
                format = format + "0";
            }
            DecimalFormat df = new DecimalFormat(format);
            // DecimalFormat uses the default locale's decimal separator, so a comma is turned into
            // a dot before Double.parseDouble can read the text.
            ret = Double.parseDouble(df.format(ret).replace(",", "."));
        } catch (Exception e) {
            // Fallback if formatting or parsing throws: scale up by ten per decimal, round to a
            // whole number, then scale back down, e.g. 1.236 with 2 decimals becomes 123.6, then
            // 124, then 1.24.
            for (int i = 0; i < anznachkomma; i++) {
                value = value*10;
            }
            ret = Math.round(value);
            for (int i = 0; i < anznachkomma; i++) {
                ret = ret/10;
            }
        }
        return ret;
    }


    /**
     * Returns null, not an empty string, for a null or empty array; {"a","b"} with "," gives
     * "a,b", and a single element is returned without any separator.
     */
    public static String strJoin(String[] strings, String separator)
    {
        if (null == strings || strings.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(strings[0]);

        for (int i = 1; i < strings.length; i++) {
            sb.append(separator);
            sb.append(strings[i]);
        }

            return sb.toString();
    }

    /**
     * Parses "H:mm" or "H:mm:ss" text into a copy of pDate with those hours and minutes and
     * seconds set to 0, leaving pDate itself unchanged and keeping its day.
     */
    public static Date timeFromString (String pStrTime, Date pDate)
    {
        Date tempDate = new Date (pDate.getTime());
        int splitPosition = pStrTime.indexOf (":");
        int splitPosition2 = pStrTime.indexOf (":", splitPosition+1);
        // When there is no second colon, the minutes run to the end of the text: "8:30" gives
        // hours 8 and minutes 30, while "08:30:15" stops the minutes at index 5 and drops the
        // seconds.
        if (splitPosition2 <= 0 || splitPosition2 == splitPosition)
        {
            splitPosition2 = pStrTime.length();
        }
        // Text without a colon makes splitPosition -1, so this substring throws
        // StringIndexOutOfBoundsException to the caller; isValidTime catches the same case and
        // returns false.
        int hours = Integer.parseInt (pStrTime.substring (0,splitPosition));
        int minutes = Integer.parseInt (pStrTime.substring (splitPosition + 1, splitPosition2));
        tempDate.setHours (hours);
        tempDate.setMinutes (minutes);
        tempDate.setSeconds (0);
        return tempDate;
    }

    /**
     * Only the character '0' is false; '1' and every other character, including a space, count as
     * true.
     */
    public static boolean getBoolFromChar (char c)
    {
        if (c != '0')
        {
           return true;
        }
        else
        {
            return false;
        }
    }

    // pPosition is counted from the right, starting at 1
    public static char getBitAtFromInt (int intValue, int pPosition)
    {
        // For 10 the binary text is "1010", so position 1 maps to index 3 and gives '0' and
        // position 2 maps to index 2 and gives '1'; negative values produce all 32
        // two's-complement digits.
        String strBinary = Integer.toBinaryString (intValue);
        int intRealPosition = strBinary.length() - pPosition;
        // A position beyond the highest set bit makes the index negative, and the bit is reported
        // as '0' since leading zeros are not in the text.
        if (intRealPosition < 0 || intRealPosition > strBinary.length())
        {
             return '0';
        }
        else
        {
            char charBit = strBinary.charAt (intRealPosition);
            return charBit;
        }
    }
    /**
     * Sets one bit by editing the binary text; for 5 ("101") and position 4 with true, the text is
     * left-padded to "0101", index 0 becomes '1', and "1101" parses to 13.
     */
    public static int setBitAtInt (int intValue, int pPosition, boolean bitval)
    {
        String strBinary = Integer.toBinaryString (intValue);
        int intRealPosition = strBinary.length() - pPosition;
        
        if (intRealPosition < 0 || intRealPosition > strBinary.length())
        {
            // Padding with zeros to pPosition digits makes the requested position exist, after
            // which the index is recomputed and becomes 0.
            strBinary = fillUpLeft (strBinary, pPosition, '0');
            intRealPosition = strBinary.length() - pPosition;
        }
        char chrArray[] = strBinary.toCharArray();
        chrArray [intRealPosition] = bitval?'1':'0';
        strBinary = new String (chrArray);
        // Integer.parseInt with radix 2 accepts at most 31 significant digits, so the value must
        // be non-negative and the position 31 or lower for a 1 bit, or this throws
        // NumberFormatException.
        return Integer.parseInt (strBinary, 2);
    }
    /**
     * Same text editing as setBitAtInt for long values; Long.parseLong likewise requires a
     * non-negative result of at most 63 significant digits.
     */
    public static long setBitAtLong (long lngValue, int pPosition, boolean bitval)
    {
        String strBinary = Long.toBinaryString (lngValue);
        int intRealPosition = strBinary.length() - pPosition;
        
        if (intRealPosition < 0 || intRealPosition > strBinary.length())
        {
            strBinary = fillUpLeft (strBinary, pPosition, '0');
            intRealPosition = strBinary.length() - pPosition;
        }
        char chrArray[] = strBinary.toCharArray();
        chrArray [intRealPosition] = bitval?'1':'0';
        strBinary = new String (chrArray);
        return Long.parseLong (strBinary, 2);
    }

    /**
     * Position 1 is the lowest bit, so this returns '1' for odd values and '0' for even ones.
     */
    public static char getFirstBitFromInt (int intValue)
    {
        return getBitAtFromInt (intValue, 1);
    }

    /**
     * Same lookup as getBitAtFromInt on the binary text of a long; negative values give 64 digits.
     */
    public static char getBitAtFromLong (long lngValue, int pPosition)
    {
        String strBinary = Long.toBinaryString (lngValue);
        int intRealPosition = strBinary.length() - pPosition;
        if (intRealPosition < 0 || intRealPosition > strBinary.length())
        {
             return '0';
        }
        else
        {
            char charBit = strBinary.charAt (intRealPosition);
            return charBit;
        }
    }



    public static char getFirstBitFromLong (long lngValue)
    {
        return getBitAtFromLong (lngValue, 1);
    }

    /**
     * Only these exact lowercase tags are replaced: line breaks and rules become CRLF text, html
     * and closing tags vanish. Uppercase tags, attributes and all other markup remain in the
     * result.
     */
    public static String htmlStrToText (String pStrHtml)
    {
        String strRet = pStrHtml;
        strRet = strRet.replaceAll ("<br>", "\r\n");
        strRet = strRet.replaceAll ("<hr>", "\r\n------\r\n");
        strRet = strRet.replaceAll ("<html>", "");
        strRet = strRet.replaceAll ("</html>", "");
        strRet = strRet.replaceAll ("<head>", "\r\n");
        strRet = strRet.replaceAll ("</head>", "");
        strRet = strRet.replaceAll ("<body>", "\r\n");
        strRet = strRet.replaceAll ("</body>", "");
        return strRet;
    }

    /**
     * Same parsing as the two-argument version, applied to the current date and time instead of a
     * given date.
     */
    public static Date timeFromString (String pStrTime)
    {
        Date tempDate = new Date();
        int splitPosition = pStrTime.indexOf (":");
        int splitPosition2 = pStrTime.indexOf (":", splitPosition+1);
        if (splitPosition2 <= 0 || splitPosition2 == splitPosition)
        {
            splitPosition2 = pStrTime.length();
        }
        int hours = Integer.parseInt (pStrTime.substring (0,splitPosition));
        int minutes = Integer.parseInt (pStrTime.substring (splitPosition + 1, splitPosition2));

        tempDate.setHours (hours);
        tempDate.setMinutes (minutes);
        tempDate.setSeconds (0);
        return tempDate;
    }

    /**
     * Pads hours and minutes to two digits each, so 9 hours 5 minutes becomes "09:05".
     */
    public static String timeToString (Date pDate)
    {
        String tempHours = pDate.getHours() + "";
        if (tempHours.length() <= 1)
        {
            tempHours = "0" + tempHours;
        }
        String tempMin = pDate.getMinutes() + "";
        if (tempMin.length() <= 1)
        {
            tempMin = "0" + tempMin;
        }
        return tempHours + ":" + tempMin;
    }

    /**
     * Same two-digit padding as timeToString but without a colon, so 9 hours 5 minutes becomes
     * "0905".
     */
    public static String timeToArgString (Date pDate)
    {
        String tempHours = pDate.getHours() + "";
        if (tempHours.length() <= 1)
        {
            tempHours = "0" + tempHours;
        }
        String tempMin = pDate.getMinutes() + "";
        if (tempMin.length() <= 1)
        {
            tempMin = "0" + tempMin;
        }
        return tempHours + tempMin;
    }


    /**
     * Centers a box on the primary screen; on a 1920x1080 screen an 800x600 box gets (960-400,
     * 540-300) = (560, 240). The result can be negative if the box is larger than the screen.
     */
    public static Point getCenteringPosition (int pCompWidth, int pCompHeight)
    {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int xCenter = dim.width/2;
        int yCenter = dim.height/2;
        int xDiff = pCompWidth/2;
        int yDiff = pCompHeight/2;
        int xCalc = xCenter - xDiff;
        int yCalc = yCenter - yDiff;
        return (new Point (xCalc,yCalc));
    }

    /**
     * pResetTo must not be null, because it is turned into text before parsing; the cast is valid
     * since INPUT_DOUBLE always yields a Double.
     */
    public static Double inputValidationDouble(String pInput , Double pResetTo){
        Double ret = (Double) inputValidation(pInput, INPUT_DOUBLE, pResetTo.toString());
        return ret;
    }
    
    /**
     * pResetTo must not be null, because it is turned into text before parsing; INPUT_INT always
     * yields an Integer, so the cast holds.
     */
    public static Integer inputValidationInt(String pInput , Integer pResetTo){
        Integer ret = (Integer) inputValidation(pInput, INPUT_INT,pResetTo.toString());
        return ret;
    }


    /**
     * Parses pInput as the selected type and, on any parse failure including null input, parses
     * pResetTo instead; if pResetTo cannot be parsed either, its NumberFormatException propagates
     * to the caller.
     */
    public static Object inputValidation(String pInput , int pTypeToCheck, String pResetTo){
        Object ret = null;
        switch (pTypeToCheck) {
            case INPUT_DOUBLE:
                try {
                    // Accepts a comma as the decimal separator, so "3,5" parses as 3.5; grouping
                    // separators are not handled, and "1,234.5" falls back to pResetTo.
                    if (pInput != null && pInput.length() > 0) { pInput = pInput.replace(",", "."); }
                    Double d = Double.parseDouble(pInput);
                    return d;
                } catch (Exception e) {
                    Double d = Double.parseDouble(pResetTo);
                    return d;
                }
            case INPUT_INT:
                try {
                    Integer i = Integer.parseInt(pInput);
                    return i;
                } catch (Exception e) {
                    Integer i = Integer.parseInt(pResetTo);
                    return i;
                }
            case INPUT_LONG:
                try {
                    Long l = Long.parseLong(pInput);
                    return l;
                } catch (Exception e) {
                    Long l = Long.parseLong(pResetTo);
                    return l;
                }

        }
        // Reached only for a pTypeToCheck matching none of the three constants; every case above
        // returns, so this yields null.
        return ret;


    }

    /**
     * Centers a box over targetComponent rather than the screen: its half size minus the box's
     * half size, shifted by the component's location. A 1000x800 frame at (100,50) and a 400x200
     * box give (500-200+100, 400-100+50) = (400, 350).
     */
    public static Point getWindowCenteringPosition (Component targetComponent, int pCompWidth, int pCompHeight)
    {
        Dimension dim = targetComponent.getSize();
        int xCenter = dim.width/2;
        int yCenter = dim.height/2;
        int xDiff = pCompWidth/2;
        int yDiff = pCompHeight/2;
        int xCalc = xCenter - xDiff;
        int yCalc = yCenter - yDiff;
        // getX and getY return double; the compound assignment narrows the sum back to int.
        xCalc += targetComponent.getLocation().getX();
        yCalc += targetComponent.getLocation().getY();
        return (new Point (xCalc,yCalc));
    }

    /**
     * Accepts cycle values from 1 to 1000 inclusive.
     */
    public static boolean checkZyklus (int pZyklus)
    {
        return (pZyklus <= 1000 && pZyklus >= 1);
    }

    /**
     * Uses the same colon splitting as timeFromString but only checks the result; any parse error,
     * missing colon or null text gives false through the catch.
     */
    public static boolean isValidTime (String pStrTime)
    {
        try
        {
            int splitPosition = pStrTime.indexOf (":");
            int splitPosition2 = pStrTime.indexOf (":", splitPosition+1);
            if (splitPosition2 <= 0 || splitPosition2 == splitPosition)
            {
                splitPosition2 = pStrTime.length();
            }
            int hours = Integer.parseInt (pStrTime.substring (0,splitPosition));
            int minutes = Integer.parseInt (pStrTime.substring (splitPosition + 1, splitPosition2));
            // Hours must be 0..23 and minutes 0..59; the seconds part, if present, is never
            // checked.
            if (hours < 0 || hours >= 24 || minutes < 0 || minutes >= 60)
            {
                return false;
            }
        }
        catch (Throwable e)
        {
            return false;
        }
        return true;
    }


    /**
     * Reads fixed positions of "dd.MM.yyyy HH:mm:ss": day at 0-2, month at 3-5, year at 6-10, then
     * hour, minute and second after the separators at 10, 13 and 16. The separator characters
     * themselves are never checked.
     */
    public static Date DETimeStampToDate (String pTimeStamp, int pMillisec)
    {
        Date ret = new Date (0);
        try
        {
            String year = pTimeStamp.substring (6, 10);
            String month = pTimeStamp.substring (3, 5);
            String day = pTimeStamp.substring (0, 2);
            String hour = pTimeStamp.substring (11, 13);
            String min = pTimeStamp.substring (14, 16);
            String sec = pTimeStamp.substring (17, 19);
            // The deprecated Date setters work in the local time zone; setYear counts from 1900
            // and setMonth from 0, hence the two subtractions.
            ret.setYear (Integer.valueOf(year)-1900);
            ret.setMonth (Integer.valueOf(month)-1);
            ret.setDate (Integer.valueOf (day));
            ret.setHours (Integer.valueOf (hour));
            ret.setMinutes (Integer.valueOf (min));
            ret.setSeconds (Integer.valueOf(sec));
            // pMillisec is added to the epoch milliseconds after all fields are set, so it can
            // also carry the time forward past a full second.
            ret.setTime (ret.getTime() + pMillisec);
        }
        catch (Throwable e)
        {
            // Text that is too short, null or not numeric yields the current time, not the epoch
            // date created above.
            return new Date();
        }
        return ret;
    }



    /**
     * Reads a 15-digit stamp "yyMMddHHmmssSSS" with no separators; the last three digits are
     * milliseconds added after the fields are set.
     */
    public static Date NonSeparatedTimeStampToDate (String pTimeStamp)
    {
        Date ret = new Date (0);
        try
        {

            String year = pTimeStamp.substring (0, 2);
            String month = pTimeStamp.substring (2, 4);
            String day = pTimeStamp.substring (4, 6);
            String hour = pTimeStamp.substring (6, 8);
            String min = pTimeStamp.substring (8, 10);
            String sec = pTimeStamp.substring (10, 12);
            String millisec = pTimeStamp.substring (12, 15);
            long lngMillisec = Long.parseLong (millisec);
            // setYear counts from 1900, so adding 100 to the two-digit year places every result in
            // the 2000s.
            ret.setYear (Integer.valueOf(year)+100);
            ret.setMonth (Integer.valueOf(month)-1);
            ret.setDate (Integer.valueOf (day));
            ret.setHours (Integer.valueOf (hour));
            ret.setMinutes (Integer.valueOf (min));
            ret.setSeconds (Integer.valueOf(sec));
            ret.setTime (ret.getTime() + lngMillisec);

        }
        catch (Throwable e)
        {
            // Any short or non-numeric stamp returns the current time rather than throwing.
            return new Date();
        }
        return ret;
    }



    /**
     * Same as DETimeStampToDate but for the ISO-like order "yyyy-MM-dd HH:mm:ss", with the year at
     * 0-4, month at 5-7 and day at 8-10.
     */
    public static Date TimeStampToDate (String pTimeStamp, int pMillisec)
    {
        Date ret = new Date (0);
        try
        {
            String year = pTimeStamp.substring (0, 4);
            String month = pTimeStamp.substring (5, 7);
            String day = pTimeStamp.substring (8, 10);
            String hour = pTimeStamp.substring (11, 13);
            String min = pTimeStamp.substring (14, 16);
            String sec = pTimeStamp.substring (17, 19);
            ret.setYear (Integer.valueOf(year)-1900);
            ret.setMonth (Integer.valueOf(month)-1);
            ret.setDate (Integer.valueOf (day));
            ret.setHours (Integer.valueOf (hour));
            ret.setMinutes (Integer.valueOf (min));
            ret.setSeconds (Integer.valueOf(sec));
            ret.setTime (ret.getTime() + pMillisec);
        }
        catch (Throwable e)
        {
            return new Date();
        }
        return ret;
    }


    /**
     * Parses everything after the first dot as an integer, so "12:00:00.123" gives 123. No dot, a
     * dot at index 0 or a non-numeric fraction gives 0, and the digits are not scaled, so ".5"
     * gives 5.
     */
    public static int getMillisecOutOfTimestamp (String pTimestamp)
    {
        int position = pTimestamp.indexOf (".");
        if (position <= 0)
        {
            return 0;
        }
        String strMillisec = pTimestamp.substring (position + 1);
        try
        {
            int returnValue = Integer.parseInt (strMillisec);
            return returnValue;
        }
        catch (Throwable e)
        {
            return 0;
        }
    }

    /**
     * Cuts the text at its first dot, so "12:00:00.123" becomes "12:00:00"; without a dot, or with
     * a leading dot, the text is returned unchanged.
     */
    public static String getShortTimestampOutOfTimestamp (String pTimestamp)
    {
        int position = pTimestamp.indexOf (".");
        if (position <= 0)
        {
            return pTimestamp;
        }
        String returnValue = pTimestamp.substring (0, position);
        return returnValue;
    }




    /**
     * Starts the command without waiting for it and without reading its output.
     */
    public static void startProgram(String command) throws IOException
    {
         RFELogging.trace("Starte Programm > " + command);
         Runtime runtime = Runtime.getRuntime();
         // Runtime.exec(String) splits the command at whitespace with no quoting rules, so a path
         // containing spaces is passed as several arguments.
         runtime.exec(command);
    }

    /**
     * Runs the command, drains both of its output streams in background threads and blocks until
     * it ends, returning its exit value.
     */
    public static int startProgramAndWaitForExec (String command) throws IOException
    {
         Runtime runtime = Runtime.getRuntime();
         Process p = runtime.exec(command);
         // both outputs are read, so the program cannot block on a full pipe
         readLinesInBackground (p.getInputStream());
         readLinesInBackground (p.getErrorStream());
         try
         {
              p.waitFor();
         }
         catch (InterruptedException e1)
         {
              // An interrupt while waiting yields -1, which a caller cannot tell apart from a
              // program that itself exits with -1; catching the exception also clears the thread's
              // interrupt flag.
              return -1;
         }
         return p.exitValue();
    }

    /**
     * stderr is read on a thread of its own while stdout is read, so the program cannot block on
     * a full pipe; stderr lines come after all stdout lines rather than interleaved. The exit
     * value is not returned.
     */
    public static String startProgramAndGetOutput (String command) throws Exception
    {
         Runtime runtime = Runtime.getRuntime();
         Process p = runtime.exec(command);
         java.util.concurrent.FutureTask<String> stderr = readLinesInBackground (p.getErrorStream());
         StringBuffer buffer = new StringBuffer();
         buffer.append (readLines (p.getInputStream()));
         // get blocks until stderr reaches its end; a read failure there arrives wrapped in an
         // ExecutionException.
         buffer.append (stderr.get());
         try
         {
              p.waitFor();
         }
         catch (InterruptedException e1)
         {
              // Rethrown so the caller sees the interrupt; the output gathered so far is
              // discarded.
              throw e1;
         }
         return buffer.toString();
    }



    /**
     * Same as the one-argument version, but the program runs with strDir as its working directory;
     * the null environment makes it inherit this process's environment variables.
     */
    public static String startProgramAndGetOutput (String command, String strDir) throws Exception
    {
         Runtime runtime = Runtime.getRuntime();
         Process p = runtime.exec(command, null, new File (strDir));
         java.util.concurrent.FutureTask<String> stderr = readLinesInBackground (p.getErrorStream());
         StringBuffer buffer = new StringBuffer();
         buffer.append (readLines (p.getInputStream()));
         buffer.append (stderr.get());
         try
         {
              p.waitFor();
         }
         catch (InterruptedException e1)
         {
              throw e1;
         }
         return buffer.toString();
    }

    /**
     * Reads all lines of a started program's stream, each followed by "\n".
     */
    private static String readLines (java.io.InputStream pStream) throws IOException
    {
         // InputStreamReader decodes with the platform default charset; the loop ends when the
         // program closes the stream, usually when it exits.
         BufferedReader br = new BufferedReader (new InputStreamReader (pStream));
         StringBuffer buffer = new StringBuffer();
         String line = "";
         while ((line = br.readLine()) != null)
         {
              buffer.append (line + "\n");
         }
         return buffer.toString();
    }

    /**
     * Reads all lines of a started program's stream on a thread of its own, as readLines does.
     */
    private static java.util.concurrent.FutureTask<String> readLinesInBackground (final java.io.InputStream pStream)
    {
         // The task runs readLines, so its result has the same line format; an IOException
         // surfaces only when get is called.
         java.util.concurrent.FutureTask<String> task = new java.util.concurrent.FutureTask<String> (() -> readLines (pStream));
         // A plain non-daemon thread is started right away for each stream, so reading begins
         // before the caller waits on the process.
         new Thread (task).start();
         return task;
    }

    /**
     * Starts the command in strDir without tracing, without waiting and without reading its
     * output.
     */
    public static void startProgram (String command, String strDir) throws IOException
    {
         Runtime runtime = Runtime.getRuntime();
         runtime.exec(command, null, new File (strDir));
    }

    /**
     * Hands a fixed web address to the Windows URL handler through startProgramAndGetOutput and
     * prints the collected output; any failure is printed rather than thrown.
     */
    public static void browserTest ()
    {
        try
        {
            String prog = "rundll32 url.dll,FileProtocolHandler ";
            String url = "http://www.google.de";
            String res = RFEUtil.startProgramAndGetOutput (prog + url);
            System.out.println(res);
        }
        catch (Throwable ex)
        {
            System.out.println(ex);
        }
    }




    /**
     * Uses the desktop browse action when available; a malformed URL is only logged there, while
     * failures to start a fallback program throw IOException.
     */
    public static void showHtmlInBrowser(String url) throws IOException {

        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
            try
            {
                Desktop.getDesktop().browse(new URI(url));
            }
            catch (URISyntaxException ex)
            {
                Logger.getLogger(RFEUtil.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        else
        {
            // The match is exact after lowercasing, so only an os.name of exactly "Linux" takes
            // this branch and every other system uses the Windows handler below.
            if (System.getProperty("os.name").toLowerCase().equals("linux"))
            {
                // Resolves "../bin" against the current directory, so running from "/opt/app/run"
                // gives "/opt/app/bin/browser.bash".
                String browserbash = RFEUtil.getAbsoluteDirectory("../bin") + "/browser.bash";
                String callToBrowser = browserbash + " " + url;
                RFELogging.trace("Browser: " + callToBrowser);
                // The array form passes the URL as a single argument, so spaces or ampersands in
                // it are not split; callToBrowser only feeds the trace line.
                Runtime.getRuntime().exec(new String[] {browserbash, url});
            }
            else
            {
                // Opens the URL through the Windows URL protocol handler DLL, again passing it as
                // one argument.
                Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
            }
        }
    }

    /**
     * Prefixes the address with "mailto:"; an email containing characters not allowed in a URI
     * throws URISyntaxException, and a desktop without mail support throws
     * UnsupportedOperationException.
     */
    public static void showMail(String email) throws IOException, URISyntaxException
    {
        Desktop.getDesktop ().mail (new URI ("mailto:" + email));
    }


    /**
     * Uses "/" as the separator, which matches the form produced by getCurrentDirectory.
     */
    public static String getUpperDirectory (String strDir)
    {
        return getUpperDirectory (strDir, "/");
    }
    

    /**
     * Drops the last separator and what follows: "/a/b/c" gives "/a/b" and "/a/b/" gives "/a/b".
     */
    public static String getUpperDirectory (String strDir, String strDirSeparator)
    {
        String strRet;
        int lastPos = strDir.lastIndexOf (strDirSeparator);
        // No separator, or only one at index 0, returns the input unchanged, so "/a" stays "/a"
        // instead of becoming the root.
        if (lastPos <= 0)
        {
            return strDir;
        }
        strRet = strDir.substring (0,lastPos);

        return strRet;
    }


    /**
     * The absolute path of an empty File is the working directory; backslashes become "/" so the
     * slash-based path helpers also work on Windows.
     */
    public static String getCurrentDirectory ()
    {
        File currentDir = new File("");
        return (currentDir.getAbsolutePath().replace('\\', '/'));
    }


    /**
     * Joins strPath and strSubPath with exactly one slash, or goes one level up when strSubPath
     * contains "..".
     */
    public static String getAbsoluteDirectory (String strPath, String strSubPath)
    {
        String strRet = "";
        String strMySubPath = strSubPath;
        if (strMySubPath.indexOf ("..") >= 0)
        {
            // replaceFirst takes a regular expression whose two dots match any two characters, so
            // this removes the first two characters; callers must put ".." at the very start.
            // "/opt/app/run" with "../bin" gives "/opt/app" + "/bin".
            strMySubPath = strMySubPath.replaceFirst("..", "");
            strRet = getUpperDirectory (strPath);
            strRet = strRet + strMySubPath;
        }
        else
        {
            // "/a/" + "/b" drops one slash and "/a" + "b" adds one, both giving "/a/b"; other
            // combinations are joined as they are.
            if (strPath.endsWith("/") && strMySubPath.startsWith("/"))
            {
                strMySubPath = strMySubPath.replaceFirst ("/", "");
            }
            else if (! strPath.endsWith("/") && ! strMySubPath.startsWith("/"))
            {
                strMySubPath = "/" + strMySubPath;
            }
            strRet = strPath + strMySubPath;
        }
        return strRet;
    }


    public static String getAbsoluteDirectory (String pStrSubPath)
    {
        return (getAbsoluteDirectory(getCurrentDirectory(), pStrSubPath));
    }

    /**
     * Returns -1 for a missing file; otherwise whole mebibytes rounded down, so 3,500,000 bytes
     * gives 3 and anything under 1,048,576 bytes gives 0.
     */
    public static long getFileSizeInMB (String pStrFile) throws Throwable
    {
        File f = new File (pStrFile);
        long lngSizeInMB = 0;
        if (!f.exists()) { return -1; }
        lngSizeInMB = f.length()/1048576;
        return lngSizeInMB;
    }


    /**
     * Reads the whole file in 512-character chunks through FileReader, so it decodes with the
     * platform default charset; the loop stops when read returns -1 at end of file.
     */
    public static String readFileToString (String strFilename) throws Throwable
    {
        StringBuffer buffer = new StringBuffer();
        File f = new File (strFilename);
        FileReader input = new FileReader (f);
        int bytesRead = 0;
        char[] textRead = new char[512];
        while ((bytesRead = input.read (textRead)) > 0)
        {
            buffer.append (textRead, 0, bytesRead);
        }
        input.close();
        return buffer.toString();
    }

    /**
     * Replaces any existing content of the file, writing in the platform default charset.
     */
    public static void saveStringToFile (String strFilename, String strContent) throws Throwable
    {
        File f = new File (strFilename);
        FileWriter output = new FileWriter (f);
        output.write (strContent);
        output.flush();
        output.close();
    }


    /**
     * Right-pads with spaces; "ab" to 5 gives "ab   ", and text already at least pLen long is
     * returned untouched.
     */
    public static String fillUp (String pStr, int pLen)
    {
        return fillUp(pStr, pLen, ' ');
    }

    public static String fillUpLeft (String pStr, int pLen)
    {
        return fillUpLeft(pStr, pLen, ' ');
    }

    /**
     * Appends pChar until pLen is reached; a longer input is never shortened.
     */
    public static String fillUp (String pStr, int pLen, char pChar)
    {
        String strRet = pStr;
        while (strRet.length() < pLen)
        {
            strRet = strRet + pChar;
        }
        return strRet;
    }

    /**
     * Prepends pChar until pLen is reached; setBitAtInt and setBitAtLong use this with '0' to
     * widen binary text.
     */
    public static String fillUpLeft (String pStr, int pLen, char pChar)
    {
        String strRet = pStr;
        while (strRet.length() < pLen)
        {
            strRet = pChar + strRet;
        }
        return strRet;
    }
    
    // Last used format pattern and its DecimalFormat, reused while the pattern stays the same
    public static String LAST_FORMAT = "";
    public static DecimalFormat LAST_DF = null;
    
    /**
     * Formats v with sthkom decimals and pads the pattern with spaces for any decimals missing up
     * to max_sthkom, so values with differing decimals still line up; the result is then fitted to
     * exactly gesamtstellen_min_max characters.
     */
    public static String getFormatedValue (int gesamtstellen_min_max, int sthkom, int max_sthkom, double v,DecimalFormat dfRef){
        String strFormat = "0";
        String strRet = "";
        if (sthkom > 0) {
            strFormat += ".";
            strFormat = fillUp(strFormat, strFormat.length() + sthkom, '0');
            // With sthkom 2 and max_sthkom 4 the pattern becomes "0.00" plus two spaces;
            // DecimalFormat emits the trailing spaces as a literal suffix, so 3.14159 formats as
            // "3.14  ".
            strFormat = fillUp(strFormat, strFormat.length() + (max_sthkom - sthkom), ' ');
        } else {
            if (max_sthkom > 0) {
                // With no decimals, the extra space stands in for the missing decimal separator:
                // max_sthkom 2 gives "0" plus three spaces.
                strFormat = fillUp(strFormat, strFormat.length() + (max_sthkom - sthkom) + 1, ' ');
            }
        }
        
        DecimalFormat df;
        // Builds a new DecimalFormat only on the first call or when the pattern changed since the
        // last call; the decimal separator follows the default locale.
        if (LAST_DF == null){
            df = new DecimalFormat(strFormat);
            LAST_DF = df;
        } else if (strFormat.equals(LAST_FORMAT)) {
            df = LAST_DF;
        } else {
            df = new DecimalFormat(strFormat);
            LAST_DF = df;
        }
        
        strRet = df.format(v);
        // Left-padding right-aligns the text: width 8 turns "3.14  " into "  3.14  ".
        strRet = fillUpLeft(strRet, gesamtstellen_min_max, ' ');
        // Text longer than the width is cut from the right, so an oversized value loses its
        // trailing spaces first and then its last digits.
        if (strRet.length() > gesamtstellen_min_max) {
            while (strRet.length() > gesamtstellen_min_max){
                strRet = strRet.substring(0, strRet.length()-1);
            }
        }
        // Remembered only after formatting, so the next call compares its pattern against this
        // one.
        LAST_FORMAT = strFormat;
        return strRet;
    }
    
    
    /**
     * Resolves the local host through InetAddress; a host name that cannot be resolved throws
     * UnknownHostException.
     */
    public static String getLocalHostName() throws Exception {
        java.net.InetAddress address = java.net.InetAddress.getLocalHost();
        return address.getHostName();
    }

    /**
     * Gives the textual address of the address the local host name resolves to, which may be a
     * loopback address depending on system configuration.
     */
    public static String getLocalHostIP() throws Exception {
        java.net.InetAddress address = java.net.InetAddress.getLocalHost();
        return address.getHostAddress();

    }    
    
    /**
     * Starts the viewer at strPathToAcrobat either to print the document or only to show it; it
     * returns true once the program is launched and never waits for printing to finish.
     */
    public static boolean printDocumentViaAcrobat(String strDocumentPath, String strPathToAcrobat,
                                                  boolean boolOnlyShow,
                                                  boolean boolShowErrorIfNotExists)
    {
        boolean boolRet = true;
        try
        {
            // An empty viewer path shows an error box and stops before any file check; a null path
            // throws here and ends in the catch with false.
            if (strPathToAcrobat.equals(""))
            {
                MessageBox.showMessage (null, "Der ben\ufffdtigte Acrobat Reader wurde im angegebenen Pfad nicht gefunden - Bitte die Einstellungen \ufffdberpr\ufffdfen\n" +
                                        "Ihr Dokument befindet sich bis zum n\ufffdchsten Ausdruck im Pfad '" +
                                        strDocumentPath + "'","Fehler",
                                        MessageBox.ERROR_MESSAGE);
                return false;
            }

            String strShellPath = "";
            if (System.getProperty("os.name").toLowerCase().equals("linux"))
            {
            }
            if (System.getProperty("os.name").toLowerCase().equals("windows"))
            {
            }
            // Each argument is its own array element, so paths with spaces reach the viewer
            // intact.
            String[] strPrint = new String[] {strShellPath + strPathToAcrobat, "/p", "/h", strDocumentPath};
            String[] strShow = new String[] {strShellPath + strPathToAcrobat, strDocumentPath};
            File f;

            f = new File (strDocumentPath);
            // A missing document returns false, with an error box only if boolShowErrorIfNotExists
            // is set; the document is checked before the viewer.
            if (! f.exists())
            {
                if (boolShowErrorIfNotExists)
                {
                    MessageBox.showMessage (null, "Ung\ufffdltige pdf-Datei (" + strDocumentPath + " existiert nicht)","Fehler",
                                            MessageBox.ERROR_MESSAGE);
                }
                return false;
            }
            // A missing viewer always shows an error box, whatever boolShowErrorIfNotExists says.
            f = new File (strPathToAcrobat);
            if (! f.exists())
            {
                MessageBox.showMessage (null, "Der ben\ufffdtigte Acrobat Reader wurde im angegebenen Pfad nicht gefunden - Bitte die Einstellungen \ufffdberpr\ufffdfen\n" +
                                        "Ihr Dokument befindet sich bis zum n\ufffdchsten Ausdruck im Pfad '" +
                                        strDocumentPath + "'","Fehler",
                                        MessageBox.ERROR_MESSAGE);
                return false;
            }

            
            
            
            
            if (! boolOnlyShow)
            {
                startProgramWithArgs(strPrint);
            }
            else
            {
                startProgramWithArgs(strShow);
            }
        }
        catch (Throwable e)
        {
            return false;
        }

        return boolRet;
    }
    
    
    /**
     * The display-only counterpart of printDocumentViaAcrobat, with the same checks in the same
     * order: an empty viewer path, then the document, then the viewer file.
     */
    public static boolean showDocumentInAcrobat(String strDocumentPath, String strPathToAcrobat,
                                                  boolean boolShowErrorIfNotExists)
    {
        boolean boolRet = true;
        try
        {
            if (strPathToAcrobat.equals(""))
            {
                MessageBox.showMessage (null, "Der ben\ufffdtigte Acrobat Reader wurde im angegebenen Pfad nicht gefunden - Bitte die Einstellungen \ufffdberpr\ufffdfen\n" +
                                        "Ihr Dokument befindet sich bis zum n\ufffdchsten Ausdruck im Pfad '" +
                                        strDocumentPath + "'","Fehler",
                                        MessageBox.ERROR_MESSAGE);
                return false;
            }

            String[] strShow = new String[] {strPathToAcrobat, strDocumentPath};
            File f;

            f = new File (strDocumentPath);
            if (! f.exists())
            {
                if (boolShowErrorIfNotExists)
                {
                    MessageBox.showMessage (null, "Ung\ufffdltige pdf-Datei (" + strDocumentPath + " existiert nicht)","Fehler",
                                            MessageBox.ERROR_MESSAGE);
                }
                return false;
            }
            f = new File (strPathToAcrobat);
            if (! f.exists())
            {
                MessageBox.showMessage (null, "Der ben\ufffdtigte Acrobat Reader wurde im angegebenen Pfad nicht gefunden - Bitte die Einstellungen \ufffdberpr\ufffdfen\n" +
                                        "Ihr Dokument befindet sich bis zum n\ufffdchsten Ausdruck im Pfad '" +
                                        strDocumentPath + "'","Fehler",
                                        MessageBox.ERROR_MESSAGE);
                return false;
            }

            startProgramWithArgs(strShow);
        }
        catch (Throwable e)
        {
            return false;
        }

        return boolRet;
    }

    /**
     * The array form bypasses the whitespace splitting of exec(String); the joined text is only
     * for the trace line.
     */
    private static void startProgramWithArgs(String[] command) throws IOException
    {
         RFELogging.trace("Starte Programm > " + strJoin(command, " "));
         Runtime.getRuntime().exec(command);
    }
    
    
    /**
     * Reverses the path, cuts before the first separator and reverses back, giving the part after
     * the last separator: "/a/b/c.txt" with "/" gives "c.txt". A path without the separator makes
     * substring(0, -1) throw.
     */
    public static String getLastElementOutOfPath (String pStrPath, String pPathSeparator)
    {
        String strRet = strReverse (pStrPath);
        strRet = strRet.substring (0, strRet.indexOf(pPathSeparator));
        strRet = strReverse (strRet);
        return strRet;
    }
    
    
    /**
     * Splits at the last separator into {parent, last element}: "/a/b/c.txt" gives {"/a/b",
     * "c.txt"}. The separator must occur in the path, for the same reason as in
     * getLastElementOutOfPath.
     */
    public static String[] splitPath (String pStrPath, String pPathSeparator)
    {
        String strRet = strReverse (pStrPath);
        String strRet2 = strRet.substring (0, strRet.indexOf(pPathSeparator));
        strRet = strRet.substring (strRet.indexOf(pPathSeparator) + 1, strRet.length());
        strRet = strReverse (strRet);
        strRet2 = strReverse (strRet2);
        return new String[] {strRet,strRet2};
    }    
    
    
    /**
     * Builds the result by prepending one character at a time, so "abc" becomes "cba"; the string
     * is recopied on each step, which makes the cost grow with the square of the length.
     */
    public static String strReverse (String pStr)
    {
        String reversed = "";
        for (int i=0; i<pStr.length(); i++)
        {
            reversed = pStr.substring(i,i+1) + reversed;
        }
        return reversed;
    }
    
    
    /**
     * Demonstrates round, printing 15.21, and parseDatePartOutOfString, printing 2010 for the
     * four-digit run in the file name.
     */
    public static void main (String args[])
    {
        double d = 15.213454546;
        d = RFEUtil.round(d, 2);
        System.out.println(d);
        String testx = "KKI2 Netto 2010-01.xls";
        int x = parseDatePartOutOfString (testx,"yyyy");
        System.out.println(x);
    }
        
        
    // Returns the first run of digits whose length equals the pattern length, or 0
    public static int parseDatePartOutOfString (String strToCheck, String pattern)
    {
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat (pattern);
            int length = pattern.length();
            int aktlength = 0;
            int start = 0;
            int end = 0;
            Character c;
            // Tracks the current run of digits: start marks its first index and end stays one past
            // its last.
            for (int i=0; i<strToCheck.length(); i++)
            {
                c = strToCheck.charAt(i);
                if (Character.isDigit(c))
                {
                    if (aktlength == 0)
                    {
                        start = i;
                        end = i;
                    }
                    aktlength++;
                    end++;
                    if (aktlength == length)
                    {
                        // Setting i to the length ends the loop as soon as a run reaches the
                        // pattern's length; for "KKI2 Netto 2010-01.xls" with "yyyy" the lone "2"
                        // is dropped at the space and "2010" stops the search.
                        i = strToCheck.length();
                    }
                }
                else
                {
                    // A non-digit drops the current run, so only an unbroken sequence of digits
                    // can match.
                    aktlength = 0;
                    start = 0;
                }
            }
            // No run reached the required length: the text has too few consecutive digits, or,
            // with an empty pattern, nothing matches at all.
            if (aktlength != length)
            {
                return 0;
            }
            // A longer run is cut to its first pattern-length digits, so "20101" with "yyyy" gives
            // 2010.
            String sub = strToCheck.substring(start,end);
            int ret = Integer.parseInt (sub);
            return ret;
        }
        catch (Throwable ex)
        {
        }
        return 0;
    }    
    
    
    /**
     * Returns the size of the primary screen in pixels; in a headless environment Toolkit throws
     * HeadlessException.
     */
    public static Dimension getScreenResolution(){
        return Toolkit.getDefaultToolkit().getScreenSize();
    }
    

}
