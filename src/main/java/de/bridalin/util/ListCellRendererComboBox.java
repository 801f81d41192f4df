/*
 * Wraps another list renderer so that each cell shows the value produced by a ToStringInterface
 * instead of the raw item.
 */
package de.bridalin.util;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public final class ListCellRendererComboBox implements ListCellRenderer
{
	private final ListCellRenderer originalRenderer;
	private final ToStringInterface toString;


	public ListCellRendererComboBox(ListCellRenderer originalRenderer, ToStringInterface toString)
	{
		super();
		this.originalRenderer = originalRenderer;
		this.toString = toString;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Converts the value before delegating, so the wrapped renderer keeps its look but only
		// ever sees the converted value.
		return originalRenderer.getListCellRendererComponent(list, toString.toString(value), index, isSelected, cellHasFocus);
	}
}
