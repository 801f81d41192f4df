/*
 * Checks RFEUtil's launching of external programs, its calls to a PDF reader and a browser, and
 * window centering. Small shell scripts written into the temporary folder stand in for the reader
 * and browser. They record the arguments they receive in a file, which the test polls for because
 * programs started in the background finish at their own pace. Running the tests needs a Unix
 * shell and a BROWSER environment variable naming a writable path.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Other programs and the desktop, through RFEUtil. */
public class RFEUtilProgramsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes a script that records its arguments, one a line, into the given file. */
    private static String recorder(String script, File record) throws Throwable {
        // The arguments go to a .tmp file first and are then renamed into place. The record
        // therefore appears only when complete, and waitForFile never reads it half-written.
        RFEUtil.saveStringToFile(script, "#!/bin/sh\nprintf '%s\\n' \"$@\" > " + record.getPath() + ".tmp\nmv "
                + record.getPath() + ".tmp " + record.getPath() + "\n");
        // The script has to be executable because RFEUtil runs it by its path.
        new File(script).setExecutable(true);
        return script;
    }

    /** Waits up to 10 s for a file that another process writes, then reads it. */
    private static String waitForFile(File file) throws Throwable {
        // 200 tries of 50 ms make up the 10 s limit. After that the file is read whether it
        // appeared or not.
        for (int i = 0; i < 200 && !file.exists(); i++) {
            Thread.sleep(50);
        }
        return RFEUtil.readFileToString(file.getPath());
    }

    @Test
    public void runProgramsAndReadTheirOutput() throws Throwable {
        assertEquals("hallo welt\n", RFEUtil.startProgramAndGetOutput("echo hallo welt"));
        // The expected value uses the canonical path because pwd prints the resolved directory, so
        // a symlinked temp folder still matches.
        assertEquals(tmp.getRoot().getCanonicalPath() + "\n", RFEUtil.startProgramAndGetOutput("pwd", tmp.getRoot().getPath()));
        assertEquals(0, RFEUtil.startProgramAndWaitForExec("true"));
        // The exit code is returned as is: true gives 0 and false gives 1.
        assertEquals(1, RFEUtil.startProgramAndWaitForExec("false"));
        File started = new File(tmp.getRoot(), "gestartet");
        // startProgram does not wait for the program to end, so the files are polled for below.
        // The second call runs a relative touch in the given directory.
        RFEUtil.startProgram("touch " + started.getPath());
        RFEUtil.startProgram("touch zweite", tmp.getRoot().getPath());
        // touch creates an empty file, so its content reads back as "".
        assertEquals("", waitForFile(started));
        assertEquals("", waitForFile(new File(tmp.getRoot(), "zweite")));
    }

    /**
     * The timeout makes a blocked program fail the test instead of hanging the build.
     */
    @Test(timeout = 30000)
    public void programsWritingMuchToStderrDoNotBlock() throws Throwable {
        String script = new File(tmp.getRoot(), "laut.sh").getPath();
        // The script writes 200000 bytes to stderr before its stdout line. That is more than a
        // pipe usually buffers, so stderr must be read while the script runs or it blocks.
        RFEUtil.saveStringToFile(script, "#!/bin/sh\nhead -c 200000 /dev/zero | tr '\\0' e >&2\necho >&2\necho fertig\n");
        new File(script).setExecutable(true);
        // The output holds stdout first and stderr after it, not interleaved in the order written.
        String expected = "fertig\n" + new String(new char[200000]).replace('\0', 'e') + "\n";
        assertEquals(expected, RFEUtil.startProgramAndGetOutput(script));
        assertEquals(expected, RFEUtil.startProgramAndGetOutput(script, tmp.getRoot().getPath()));
        assertEquals(0, RFEUtil.startProgramAndWaitForExec(script));
    }

    @Test
    public void readerGetsPrintOrShowArguments() throws Throwable {
        File record = new File(tmp.getRoot(), "args.txt");
        String reader = recorder(new File(tmp.getRoot(), "reader.sh").getPath(), record);
        String doc = tmp.newFile("bericht.pdf").getPath();

        assertTrue(RFEUtil.printDocumentViaAcrobat(doc, reader, false, false));
        // With both flags false, the reader gets "/p", "/h" and the document path as separate
        // arguments.
        assertEquals("/p\n/h\n" + doc + "\n", waitForFile(record));
        // The record is deleted so the next wait sees only the file from the next call.
        record.delete();
        // With the first flag true, only the document path is passed.
        assertTrue(RFEUtil.printDocumentViaAcrobat(doc, reader, true, false));
        assertEquals(doc + "\n", waitForFile(record));
        record.delete();
        assertTrue(RFEUtil.showDocumentInAcrobat(doc, reader, false));
        assertEquals(doc + "\n", waitForFile(record));

        String missing = new File(tmp.getRoot(), "fehlt.pdf").getPath();
        // For a missing document both calls return false.
        assertFalse(RFEUtil.printDocumentViaAcrobat(missing, reader, false, false));
        assertFalse(RFEUtil.showDocumentInAcrobat(missing, reader, false));
    }

    @Test
    public void browserScriptOpensTheUrl() throws Throwable {
        String browser = System.getenv("BROWSER");
        File record = new File(browser + ".args");
        // A record left by an earlier run would satisfy the wait at once, so it is removed first.
        record.delete();
        recorder(browser, record);
        RFEUtil.showHtmlInBrowser("http://localhost:9/hilfe.html?teil=1");
        // The URL, query string included, reaches the browser as one unchanged argument.
        assertEquals("http://localhost:9/hilfe.html?teil=1\n", waitForFile(record));
    }

    @Test
    public void windowCenteringAddsTheTargetLocation() {
        JPanel target = new JPanel();
        target.setBounds(100, 50, 800, 600);
        // The window lands at the target's origin plus half the size difference: x = 100 + (800 -
        // 400) / 2 = 300 and y = 50 + (600 - 300) / 2 = 200.
        assertEquals(new Point(300, 200), RFEUtil.getWindowCenteringPosition(target, 400, 300));
    }
}
