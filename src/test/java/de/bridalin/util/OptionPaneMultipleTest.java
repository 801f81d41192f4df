/*
 * Tests OptionPaneMultiple, whose constructor shows a modal dialog titled "Datenbank senden" with
 * one text field per label. Because the constructor blocks, it is built on DialogDriver's caller
 * thread. After OK, getInputStrings gives the field texts in order, preset or edited; after Cancel
 * it gives null.
 */
package de.bridalin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class OptionPaneMultipleTest {

    private static final String[] FIELDS = {"Host", "Port"};

    @Test
    public void prefilledFieldsAndOkGivesTheTexts() throws Exception {
        Future<OptionPaneMultiple> pane = DialogDriver.call(() -> new OptionPaneMultiple(FIELDS, new String[] {"db1", "3306"}));
        JDialog dialog = DialogDriver.waitFor("Datenbank senden");
        List<JTextField> fields = DialogDriver.find(dialog, JTextField.class);
        assertEquals("db1", fields.get(0).getText());
        assertEquals("3306", fields.get(1).getText());
        // The edit runs on the event thread and finishes before OK is pressed, so the returned
        // array must contain "5432".
        SwingUtilities.invokeAndWait(() -> fields.get(1).setText("5432"));
        DialogDriver.press(dialog, UIManager.getString("OptionPane.okButtonText"));
        assertArrayEquals(new String[] {"db1", "5432"}, pane.get(10, TimeUnit.SECONDS).getInputStrings());
    }

    @Test
    public void cancelGivesNull() throws Exception {
        // This form takes only the labels, so the fields start without preset values.
        Future<OptionPaneMultiple> pane = DialogDriver.call(() -> new OptionPaneMultiple(FIELDS));
        DialogDriver.press(DialogDriver.waitFor("Datenbank senden"), UIManager.getString("OptionPane.cancelButtonText"));
        assertNull(pane.get(10, TimeUnit.SECONDS).getInputStrings());
    }
}
