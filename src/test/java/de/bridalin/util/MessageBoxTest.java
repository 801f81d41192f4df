/*
 * Drives both MessageBox classes, de.bridalin.util and de.bridalin.util.messagehandler, through
 * real Swing dialogs, so a display is needed. Each blocking call runs on DialogDriver's caller
 * thread. The test waits for the dialog by its title, presses a button by its text, and then takes
 * the result from the Future with a 10 s timeout. OK and Cancel texts come from UIManager, so they
 * match the look and feel's labels. The threaded messages return at once and are queued, showing
 * one after another.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.junit.Test;

/** Both MessageBox classes, driven through their real dialogs. */
public class MessageBoxTest {

    private static final String OK = UIManager.getString("OptionPane.okButtonText");
    private static final String CANCEL = UIManager.getString("OptionPane.cancelButtonText");

    /**
     * The call is submitted before waiting, because it blocks until its dialog closes; get throws
     * a TimeoutException if the call does not return within 10 s of the press.
     */
    private static int answer(Callable<Integer> dialogCall, String title, String button) throws Exception {
        Future<Integer> result = DialogDriver.call(dialogCall);
        DialogDriver.press(DialogDriver.waitFor(title), button);
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void demoMainsPreselectNeinThenShowTheThreadedMessage() throws Exception {
        // Each demo main shows the "hallo" confirm, then a threaded message titled "x"; main
        // returns without waiting for "x", so it is joined first and "x" is closed afterwards.
        Callable<?>[] mains = {
            () -> { MessageBox.main(new String[0]); return null; },
            () -> { de.bridalin.util.messagehandler.MessageBox.main(new String[0]); return null; }};
        for (Callable<?> main : mains) {
            Future<?> run = DialogDriver.call(main);
            JDialog confirm = DialogDriver.waitFor("hallo");
            assertEquals("Nein", confirm.getRootPane().getDefaultButton().getText());
            DialogDriver.press(confirm, "Nein");
            run.get(10, TimeUnit.SECONDS);
            DialogDriver.press(DialogDriver.waitFor("x"), OK);
        }
    }

    @Test
    public void confirmNoGivesTheIndexOfJaOrNein() throws Exception {
        // showConfirmNo returns the index of the pressed Ja/Nein button: Ja gives 0 and Nein gives
        // 1.
        assertEquals(0, answer(() -> MessageBox.showConfirmNo(null, "m", "cn", 0, 0), "cn", "Ja"));
        assertEquals(1, answer(() -> MessageBox.showConfirmNo(null, "m", "cn", 0, 0), "cn", "Nein"));
        assertEquals(0, answer(() -> de.bridalin.util.messagehandler.MessageBox.showConfirmNo(null, "m", "cn", 0, 0), "cn", "Ja"));
        assertEquals(1, answer(() -> de.bridalin.util.messagehandler.MessageBox.showConfirmNo(null, "m", "cn", 0, 0), "cn", "Nein"));
    }

    @Test
    public void confirmGivesTheOptionPressed() throws Exception {
        // showConfirm returns the JOptionPane option constant; the constants of the
        // de.bridalin.util class serve as arguments for both classes.
        assertEquals(JOptionPane.CANCEL_OPTION, answer(() -> MessageBox.showConfirm(null, "m", "c",
                MessageBox.QUESTION_MESSAGE, MessageBox.OK_CANCEL_OPTION), "c", CANCEL));
        assertEquals(JOptionPane.OK_OPTION, answer(() -> de.bridalin.util.messagehandler.MessageBox.showConfirm(null, "m", "c",
                MessageBox.QUESTION_MESSAGE, MessageBox.OK_CANCEL_OPTION), "c", OK));
    }

    @Test
    public void modalMessageBlocksUntilClosed() throws Exception {
        Callable<?>[] calls = {
            () -> { MessageBox.showMessage(null, "m", "modal", MessageBox.INFORMATION_MESSAGE); return null; },
            () -> { de.bridalin.util.messagehandler.MessageBox.showMessage(null, "m", "modal", 1); return null; }};
        for (Callable<?> call : calls) {
            Future<?> shown = DialogDriver.call(call);
            JDialog dialog = DialogDriver.waitFor("modal");
            // After 200 ms the call must still be unfinished, which shows that the modal message
            // blocks its caller.
            Thread.sleep(200);
            assertFalse(shown.isDone());
            DialogDriver.press(dialog, OK);
            shown.get(10, TimeUnit.SECONDS);
        }
    }

    @Test
    public void threadedMessageAskedForWhileOneIsOpenShowsAfterIt() throws Exception {
        // These calls run on the test thread, because the threaded form does not block. The second
        // message may appear only after the first is closed.
        for (boolean util : new boolean[] {true, false}) {
            showThreaded(util, util + "-1");
            JDialog open = DialogDriver.waitFor(util + "-1");
            showThreaded(util, util + "-2");
            DialogDriver.press(open, OK);
            DialogDriver.press(DialogDriver.waitFor(util + "-2"), OK);
        }
    }

    private static void showThreaded(boolean util, String title) {
        if (util) {
            MessageBox.showMessage(null, "m", title, MessageBox.INFORMATION_MESSAGE, true);
        } else {
            de.bridalin.util.messagehandler.MessageBox.showMessage(null, "m", title, MessageBox.INFORMATION_MESSAGE, true);
        }
    }

    @Test
    public void messageThreadGoesOnAfterAFailingJob() throws Exception {
        // The thread constructors are not public, so reflection is used. showMessage takes a
        // target object and a method name. "gibtEsNicht" does not exist on the String, which
        // produces a "Fehler" dialog. The following valid job on the same thread must still be
        // shown.
        String[] threads = {"de.bridalin.util.MessageThread", "de.bridalin.util.messagehandler.MessageThread"};
        for (String name : threads) {
            Constructor<?> create = Class.forName(name).getDeclaredConstructor();
            create.setAccessible(true);
            Object thread = create.newInstance();
            Method show = thread.getClass().getMethod("showMessage", Object.class, String.class);
            show.setAccessible(true);
            show.invoke(thread, "kein Dialog", "gibtEsNicht");
            DialogDriver.press(DialogDriver.waitFor("Fehler"), OK);
            show.invoke(thread, new MessageBox(null, "m", "danach", MessageBox.INFORMATION_MESSAGE), "showMessageDialog");
            DialogDriver.press(DialogDriver.waitFor("danach"), OK);
        }
    }

    /**
     * Reads the message of the first JOptionPane in the dialog before pressing OK, because the
     * text is gone once the dialog closes.
     */
    private static String errorText(Callable<?> call) throws Exception {
        Future<?> shown = DialogDriver.call(call);
        JDialog dialog = DialogDriver.waitFor("Fehler");
        String text = DialogDriver.find(dialog, JOptionPane.class).get(0).getMessage().toString();
        DialogDriver.press(dialog, OK);
        shown.get(10, TimeUnit.SECONDS);
        return text;
    }

    @Test
    public void errorNamesClassMethodAndThrowable() throws Exception {
        Exception ex = new IllegalStateException("kaputt");
        String[] texts = {
            errorText(() -> { MessageBox.showError(null, "K", "m()", "Text", "Fehler"); return null; }),
            errorText(() -> { MessageBox.showError(null, "K", "m()", "Text", ex, "Fehler"); return null; }),
            errorText(() -> { de.bridalin.util.messagehandler.MessageBox.showError(null, "K", "m()", "Text", "Fehler"); return null; }),
            errorText(() -> { de.bridalin.util.messagehandler.MessageBox.showError(null, "K", "m()", "Text", ex, "Fehler"); return null; })};
        // Odd indexes are the overloads that take a Throwable; only their text ends with the
        // throwable's toString line.
        for (int i = 0; i < texts.length; i++) {
            assertTrue(texts[i], texts[i].startsWith("Es ist ein Fehler aufgetreten!\nRoutine:\nK::m()\nFehlertext:\nText"));
            assertEquals(i % 2 == 1, texts[i].endsWith("\njava.lang.IllegalStateException: kaputt"));
        }
    }
}
