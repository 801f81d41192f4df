/*
 * Tests two list cell renderers. ListCellRendererComboBox wraps a delegate renderer and replaces
 * the cell text with the result of the caller's function, so 7 becomes "Nr. 7".
 * ListCellRendererTooltip leaves an unselected cell transparent and sets no tooltip. It paints a
 * selected cell opaque, white on RGB 51,153,255, and sets the list's tooltip to that cell's value.
 */
package de.bridalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

public class ListCellRendererTest {

    @Test
    public void comboRendererShowsTheCallersText() {
        ListCellRendererComboBox renderer = new ListCellRendererComboBox(new DefaultListCellRenderer(), obj -> "Nr. " + obj);
        JLabel cell = (JLabel) renderer.getListCellRendererComponent(new JList(), 7, 0, false, false);
        assertEquals("Nr. 7", cell.getText());
    }

    @Test
    public void tooltipRendererColoursOnlyTheSelectedCell() {
        ListCellRendererTooltip renderer = new ListCellRendererTooltip();
        JList list = new JList();
        JLabel plain = (JLabel) renderer.getListCellRendererComponent(list, "eins", 0, false, false);
        assertFalse(plain.isOpaque());
        // The tooltip is set on the JList itself, not on the cell, so it is checked there.
        assertNull(list.getToolTipText());

        JLabel selected = (JLabel) renderer.getListCellRendererComponent(list, "zwei", 1, true, true);
        assertTrue(selected.isOpaque());
        assertEquals(Color.WHITE, selected.getForeground());
        assertEquals(new Color(51, 153, 255), selected.getBackground());
        assertEquals("zwei", list.getToolTipText());
    }
}
