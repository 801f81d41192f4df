package de.bridalin.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs a demo main and returns what it printed to standard output. */
class DemoOutput {

    static String of(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }
}
