/*
 * Builds and drives a project's settings panel: a text field of excluded file types, seven
 * checkboxes and an editable list of excluded directory paths. The constructor lays out the
 * components, then attaches the list model, renderer and button handlers, so the form is usable
 * only after construction finishes. setData copies a ProjectSettings into the components, getData
 * writes them back, and isModified compares the two field by field to tell whether anything
 * changed. The directory list's DefaultListModel is the one store of paths that these three
 * methods and both buttons read or change.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.syderia.idea.plugin.statictic.swing.settings.ProjectSettings;
import com.syderia.idea.plugin.statictic.swing.settings.renderers.DirectoryRenderer;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Settings form for the statistics plugin. It mirrors the project's ProjectSettings through setData,
 * getData and isModified.
 */
public class StatisticConfiguration
{

	/**
	 * Being static, this one renderer instance is shared by the directory lists of every form
	 * created in the JVM.
	 */
	private static final DirectoryRenderer RENDERER = new DirectoryRenderer();

	/**
	 * Backing store for the excluded-directory list, holding path strings in display order; that
	 * order is what getData saves and isModified compares. It is created in the constructor after
	 * the layout runs, so it is null during layout.
	 */
	private DefaultListModel<String> model;
	private JTextField fileTypesTextField;
	private JPanel rootComponent;
	private JLabel fileTypesLabel;
	private JCheckBox excludeCompilerOutputDirectoriesCheckBox;
	private JCheckBox excludeIDEA9ArtifactDirectoryCheckBox;
	private JCheckBox excludeGitDirectoryCheckBox;
	private JCheckBox excludeSubversionDirectoryCheckBox;
	private JCheckBox excludeDotDirectoryCheckBox;
	private JCheckBox excludeMAVENOutputDirectoriesCheckBox;
	private JCheckBox activateWhenOpenProjectCheckBox;

	private JList<String> excludedDirectoriesList;
	private JButton addButton;
	private JButton removeButton;
	private JLabel excludedDirectoriesLabel;

	public StatisticConfiguration(final Project project)
	{
		// Must come first: it creates every component field, and each following line dereferences
		// them.
		$$$setupUI$$$();
		model = new DefaultListModel<>();

		fileTypesLabel.setLabelFor(fileTypesTextField);
		excludedDirectoriesLabel.setLabelFor(excludedDirectoriesList);
		excludedDirectoriesList.setCellRenderer(RENDERER);
		excludedDirectoriesList.setModel(model);
		// Keeps Remove enabled exactly while at least one entry is selected, so the remove handler
		// normally has something to act on.
		excludedDirectoriesList.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				removeButton.setEnabled(!excludedDirectoriesList.isSelectionEmpty());
			}
		});
		addButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The descriptor flags allow folders only, not files or archives, and permit
				// multiple selection; the chooser opens at the project's base directory.
				VirtualFile[] files = FileChooser.chooseFiles(new FileChooserDescriptor(false, true, false, false, false, true), rootComponent, project, project.getBaseDir());
				for (VirtualFile file : files)
				{
					// Paths are appended with no duplicate check, so choosing a folder that is
					// already listed adds a second identical entry.
					model.addElement(file.getPath());
				}
			}
		});
		removeButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// The selection is gathered into a list before the loop, so removing from the
				// model while iterating does not disturb it. removeElement drops the first equal
				// string, so two selected copies of a path take two passes and both go.
				for (String file : excludedDirectoriesList.getSelectedValuesList())
				{
					model.removeElement(file);
				}
			}
		});

		// Starts disabled because a fresh list has no selection; the selection listener turns it
		// on.
		removeButton.setEnabled(false);
	}

	public JComponent getRootComponent()
	{
		return rootComponent;
	}

	/**
	 * Overwrites every component from the settings, including the checkbox defaults set during
	 * layout.
	 */
	public void setData(ProjectSettings data)
	{
		fileTypesTextField.setText(data.getFileTypes());
		excludeCompilerOutputDirectoriesCheckBox.setSelected(data.isExcludeCompilerOutput());
		excludeIDEA9ArtifactDirectoryCheckBox.setSelected(data.isExcludeIdea9ArtifactDirectory());
		excludeGitDirectoryCheckBox.setSelected(data.isExcludeGitArtifactDirectory());
		excludeSubversionDirectoryCheckBox.setSelected(data.isExcludeSubversionArtifactDirectory());
		excludeDotDirectoryCheckBox.setSelected(data.isExcludeDotArtifactDirectory());
		excludeMAVENOutputDirectoriesCheckBox.setSelected(data.isExcludeTargetDirectories());
		activateWhenOpenProjectCheckBox.setSelected(data.isActivateWhenOpenProject());
		// Cleared first so that a repeated setData replaces the list instead of appending to it;
		// entries then appear in the settings' iteration order.
		model.clear();
		for (String directory : data.getExcludedDirectories())
		{
			model.addElement(directory);
		}
	}

	/**
	 * Inverse of setData: writes every component's current state into the given settings object.
	 */
	public void getData(ProjectSettings data)
	{
		data.setFileTypes(fileTypesTextField.getText());
		data.setExcludeCompilerOutput(excludeCompilerOutputDirectoriesCheckBox.isSelected());
		data.setExcludeIdea9ArtifactDirectory(excludeIDEA9ArtifactDirectoryCheckBox.isSelected());
		data.setExcludeGitArtifactDirectory(excludeGitDirectoryCheckBox.isSelected());
		data.setExcludeSubversionArtifactDirectory(excludeSubversionDirectoryCheckBox.isSelected());
		data.setExcludeDotArtifactDirectory(excludeDotDirectoryCheckBox.isSelected());
		data.setExcludeTargetDirectories(excludeMAVENOutputDirectoriesCheckBox.isSelected());
		data.setActivateWhenOpenProject(activateWhenOpenProjectCheckBox.isSelected());
		// toArray yields the paths in list order, so the saved order matches what the user sees.
		data.setExcludedDirectories(model.toArray());
	}

	/**
	 * Returns true at the first difference, checking the text field, then the seven checkboxes,
	 * then the directory list. The file-types test is null-aware: a null text counts as modified
	 * only when the stored value is non-null.
	 */
	public boolean isModified(ProjectSettings data)
	{
		//@formatter:off
		if (fileTypesTextField.getText() != null ? !fileTypesTextField.getText().equals(data.getFileTypes()) : data.getFileTypes() != null) return true;
		if(excludeCompilerOutputDirectoriesCheckBox.isSelected() != data.isExcludeCompilerOutput()) return true;
		if(excludeIDEA9ArtifactDirectoryCheckBox.isSelected() != data.isExcludeIdea9ArtifactDirectory()) return true;
		if(excludeGitDirectoryCheckBox.isSelected() != data.isExcludeGitArtifactDirectory()) return true;
		if(excludeSubversionDirectoryCheckBox.isSelected() != data.isExcludeSubversionArtifactDirectory()) return true;
		if(excludeDotDirectoryCheckBox.isSelected() != data.isExcludeDotArtifactDirectory()) return true;
		if(excludeMAVENOutputDirectoriesCheckBox.isSelected() != data.isExcludeTargetDirectories()) return true;
		if(activateWhenOpenProjectCheckBox.isSelected() != data.isActivateWhenOpenProject()) return true;
		// Arrays.equals compares element by element in order, so the same directories in another
		// order count as a change; for example, [a, b] in the list against [b, a] in the settings
		// returns true.
		if (!Arrays.equals(model.toArray(), data.getExcludedDirectories().toArray())) return true;
		//@formatter:on	
		return false;
	}

	/**
	 * Builds the settings form.
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$()
	{
		// The root panel is a 10-row by 3-column grid: row 0 holds the file-types label, field and
		// example hint; row 1 holds the directory label, the scrollable list in column 1 and the
		// button column in column 2; rows 2 to 8 hold the checkboxes in column 1; row 9 is a
		// spacer.
		rootComponent = new JPanel();
		rootComponent.setLayout(new GridLayoutManager(10, 3, new Insets(0, 0, 0, 0), -1, -1));
		fileTypesLabel = new JLabel();
		fileTypesLabel.setText("Excluded file types:");
		rootComponent.add(fileTypesLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		fileTypesTextField = new JTextField();
		fileTypesTextField.setText("");
		// Only this field grows horizontally in row 0, with a preferred width of 150 and its
		// height left unset (-1).
		rootComponent.add(fileTypesTextField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JLabel label1 = new JLabel();
		label1.setText("(Example: jar;war;zip;)");
		rootComponent.add(label1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		excludedDirectoriesLabel = new JLabel();
		excludedDirectoriesLabel.setText("Excluded direcories:");
		rootComponent.add(excludedDirectoriesLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTHEAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		excludeCompilerOutputDirectoriesCheckBox = new JCheckBox();
		// Every checkbox starts selected; these defaults show only until setData overwrites them.
		excludeCompilerOutputDirectoriesCheckBox.setSelected(true);
		excludeCompilerOutputDirectoriesCheckBox.setText("Exclude compiler output directories");
		rootComponent.add(excludeCompilerOutputDirectoriesCheckBox, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		excludeIDEA9ArtifactDirectoryCheckBox = new JCheckBox();
		excludeIDEA9ArtifactDirectoryCheckBox.setSelected(true);
		excludeIDEA9ArtifactDirectoryCheckBox.setText("Exclude IDEA9+ artifact directory (.idea)");
		rootComponent.add(excludeIDEA9ArtifactDirectoryCheckBox, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		excludeGitDirectoryCheckBox = new JCheckBox();
		excludeGitDirectoryCheckBox.setSelected(true);
		excludeGitDirectoryCheckBox.setText("Exclude Git directory (.git)");
		rootComponent.add(excludeGitDirectoryCheckBox, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		excludeSubversionDirectoryCheckBox = new JCheckBox();
		excludeSubversionDirectoryCheckBox.setSelected(true);
		excludeSubversionDirectoryCheckBox.setText("Exclude Subversion directory (.svn)");
		rootComponent.add(excludeSubversionDirectoryCheckBox, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		excludeDotDirectoryCheckBox = new JCheckBox();
		excludeDotDirectoryCheckBox.setSelected(true);
		excludeDotDirectoryCheckBox.setText("Exclude all directories starting with (.)");
		rootComponent.add(excludeDotDirectoryCheckBox, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer1 = new Spacer();
		// The spacer in the last row takes spare vertical space, so the rows above stay packed at
		// the top.
		rootComponent.add(spacer1, new GridConstraints(9, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final JPanel panel1 = new JPanel();
		// Nested three-row column beside the list: Add in row 0, Remove in row 1 and a spacer in
		// row 2 that keeps both buttons at the top.
		panel1.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1));
		rootComponent.add(panel1, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		addButton = new JButton();
		addButton.setText("Add...");
		// Both button icons are loaded from classpath resources under /icons.
		addButton.setIcon(new ImageIcon(getClass().getResource("/icons/add_16.png")));
		panel1.add(addButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer2 = new Spacer();
		panel1.add(spacer2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		removeButton = new JButton();
		removeButton.setText("Remove");
		removeButton.setIcon(new ImageIcon(getClass().getResource("/icons/delete_16.png")));
		panel1.add(removeButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JScrollPane scrollPane1 = new JScrollPane();
		// The scroll pane is the one cell that wants to grow in both directions, so extra window
		// space goes to the directory list.
		rootComponent.add(scrollPane1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		excludedDirectoriesList = new JList<>();
		scrollPane1.setViewportView(excludedDirectoriesList);
		excludeMAVENOutputDirectoriesCheckBox = new JCheckBox();
		excludeMAVENOutputDirectoriesCheckBox.setSelected(true);
		excludeMAVENOutputDirectoriesCheckBox.setText("Exclude MAVEN output directories (target)");
		rootComponent.add(excludeMAVENOutputDirectoriesCheckBox, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		activateWhenOpenProjectCheckBox = new JCheckBox();
		activateWhenOpenProjectCheckBox.setSelected(true);
		activateWhenOpenProjectCheckBox.setText("Activate when open project");
		rootComponent.add(activateWhenOpenProjectCheckBox, new GridConstraints(8, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		fileTypesLabel.setLabelFor(fileTypesTextField);
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$()
	{
		// Returns the same panel as getRootComponent.
		return rootComponent;
	}

}
