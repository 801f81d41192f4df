/*
 * Renders each list entry as a plain label and, for the selected entry, copies its text into the
 * list's tooltip.
 */
package de.bridalin.util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ListCellRendererTooltip implements ListCellRenderer
{
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// A null entry renders as an empty label.
		String val = "";
		if (value != null)
		{
			val = value.toString();
		}
		// A new label per call; unselected cells stay non-opaque, so the list background shows
		// through them.
		JLabel renderer = new JLabel(val);
		if (isSelected)
		{
			renderer.setOpaque(true);
			renderer.setForeground(Color.WHITE);
			renderer.setBackground(new Color(51, 153, 255));
			// the tooltip is set on the list, not on the renderer
			list.setToolTipText(val);
		}
		return renderer;

	}

}
