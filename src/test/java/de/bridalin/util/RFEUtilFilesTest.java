/*
 * Checks RFEUtil's path helpers, saving, reading and copying files, file size in whole megabytes,
 * and rotation of trace files. Every file the tests write goes into a JUnit temporary folder, so
 * each test starts from an empty directory. The path assertions assume "/" as the separator and
 * depend on the JVM's working directory.
 */
package de.bridalin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Files and paths in RFEUtil. */
public class RFEUtilFilesTest {

    /**
     * JUnit creates a new folder before each test and deletes it afterwards, so files from one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void directoriesAndPathParts() {
        // An empty File resolved to an absolute path is the JVM's working directory.
        String bin = new File("").getAbsolutePath();
        assertEquals(bin, RFEUtil.getCurrentDirectory());
        // "../etc" is resolved against the working directory, so /home/x/bin gives /home/x/etc.
        assertEquals(new File(bin).getParent() + "/etc", RFEUtil.getAbsoluteDirectory("../etc"));
        assertEquals("/opt/bin", RFEUtil.getAbsoluteDirectory("/opt/app", "../bin"));
        assertEquals("/opt/app/bin", RFEUtil.getAbsoluteDirectory("/opt/app", "bin"));
        // A trailing slash on the base and a leading slash on the relative part do not double up.
        // Here "/bin" counts as relative to the base, not as the root.
        assertEquals("/opt/app/bin", RFEUtil.getAbsoluteDirectory("/opt/app/", "/bin"));
        assertEquals("/a", RFEUtil.getUpperDirectory("/a/b"));
        // A path with a single element has no upper directory, so it is returned unchanged.
        assertEquals("/a", RFEUtil.getUpperDirectory("/a"));
        assertEquals("C:\\a", RFEUtil.getUpperDirectory("C:\\a\\b", "\\"));
        assertArrayEquals(new String[] {"/a/b", "c.pdf"}, RFEUtil.splitPath("/a/b/c.pdf", "/"));
        // A trailing separator yields an empty last element instead of dropping it.
        assertArrayEquals(new String[] {"/a/b", ""}, RFEUtil.splitPath("/a/b/", "/"));
        assertEquals("c.pdf", RFEUtil.getLastElementOutOfPath("/a/b/c.pdf", "/"));
    }

    @Test
    public void saveReadCopyAndSize() throws Throwable {
        String original = new File(tmp.getRoot(), "text.txt").getPath();
        String copy = new File(tmp.getRoot(), "kopie.txt").getPath();
        StringBuilder content = new StringBuilder("Zeile eins\n");
        for (int i = 0; i < 200; i++) {
            content.append("Zeile ").append(i).append('\n');
        }
        RFEUtil.saveStringToFile(original, content.toString());
        // Saving twice must replace the file, not append to it, since the read-back equals a
        // single copy.
        RFEUtil.saveStringToFile(original, content.toString());
        assertEquals(content.toString(), RFEUtil.readFileToString(original));
        RFEUtil.FileCopy(original, copy);
        assertEquals(content.toString(), RFEUtil.readFileToString(copy));

        assertEquals(0, RFEUtil.getFileSizeInMB(copy));
        // A missing file reports -1 instead of throwing.
        assertEquals(-1, RFEUtil.getFileSizeInMB(new File(tmp.getRoot(), "fehlt").getPath()));
        File big = tmp.newFile("gross.bin");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // 3 * 1048576 - 1 bytes is one byte short of 3 MB. The expected 2 shows the size is
            // truncated, not rounded.
            raf.setLength(3 * 1048576 - 1);
        }
        assertEquals(2, RFEUtil.getFileSizeInMB(big.getPath()));
    }

    @Test
    public void trcFileRenameRotatesOldFiles() throws Throwable {
        String name = new File(tmp.getRoot(), "trace.trc").getPath();
        RFEUtil.saveStringToFile(name, "vom letzten Lauf\n");
        // With no open writer, the file left by the last run is moved to name_1 and a new writer
        // is returned.
        FileWriter fw = RFEUtil.trcFileRename(name, null, 1000, 3);
        assertEquals("vom letzten Lauf\n", RFEUtil.readFileToString(name + "_1"));
        fw.write("klein\n");
        // The file is still under the 1000 limit, so no rotation happens and the same writer comes
        // back.
        assertTrue(fw == RFEUtil.trcFileRename(name, fw, 1000, 3));
        assertTrue(RFEUtil.readFileToString(name).matches("# Start :.*\n# ---\nklein\n"));
        for (int run = 1; run <= 3; run++) {
            // Each run writes a 1000-character line, which pushes the file past the limit so the
            // next call rotates it. Run 1 ends in _1, then shifts to _2 and then _3. The old "vom
            // letzten Lauf" file falls off the end.
            fw.write(RFEUtil.fillUp("lauf " + run, 1000, '.') + "\n");
            fw = RFEUtil.trcFileRename(name, fw, 1000, 3);
        }
        assertTrue(RFEUtil.readFileToString(name + "_1").contains("lauf 3"));
        assertTrue(RFEUtil.readFileToString(name + "_2").contains("lauf 2"));
        assertTrue(RFEUtil.readFileToString(name + "_3").contains("lauf 1"));
        // A keep count of 3 means no fourth backup is ever created.
        assertFalse(new File(name + "_4").exists());
        fw.close();
    }
}
