package de.bridalin.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Finds the showing dialogs of the code under test and presses their buttons, as a user would. */
class DialogDriver {

    private static final ExecutorService CALLER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    /** Runs a blocking dialog call on a caller thread, not on the event thread. */
    static <T> Future<T> call(Callable<T> dialogCall) {
        return CALLER.submit(dialogCall);
    }

    static JDialog waitFor(String title) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                    // let the dialog's own componentShown handler run first: it resets the
                    // pane's value, and would undo a click made before it
                    Thread.sleep(200);
                    SwingUtilities.invokeAndWait(() -> { });
                    return (JDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog '" + title + "' showed");
    }

    static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    static void press(JDialog dialog, String buttonText) throws Exception {
        for (AbstractButton b : find(dialog, AbstractButton.class)) {
            if (buttonText.equals(b.getText())) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button '" + buttonText + "'");
    }
}
