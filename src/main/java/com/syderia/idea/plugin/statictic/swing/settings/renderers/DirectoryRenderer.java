package com.syderia.idea.plugin.statictic.swing.settings.renderers;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Shows an excluded directory as its path, with the directory icon of the look and feel.
 */
public class DirectoryRenderer extends DefaultListCellRenderer
{
	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// The superclass sets the text from value.toString() and sets the selection colors; only
		// the icon is changed here, and it is the same for every row.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		setIcon(UIManager.getIcon("FileView.directoryIcon"));
		return this;
	}
}
