/*
 * Connects the settings dialog to ProjectSettings. createComponent builds a new form, reset copies
 * the service's values into it, isModified compares the two, and apply writes the form back.
 * disposeUIResources drops the form, so the other three calls need createComponent first.
 */
package com.syderia.idea.plugin.statictic.swing.settings;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.syderia.idea.plugin.statictic.StatisticConfiguration;

import javax.swing.JComponent;

/**
 * The project's settings page: the StatisticConfiguration form over the ProjectSettings service.
 */
public class ProjectSettingsConfigurable implements Configurable
{
	private final Project project;
	private StatisticConfiguration form;

	public ProjectSettingsConfigurable(Project project)
	{
		this.project = project;
	}

	@Override
	public String getDisplayName()
	{
		return "Statistic";
	}

	@Override
	public JComponent createComponent()
	{
		form = new StatisticConfiguration(project);
		return form.getRootComponent();
	}

	@Override
	public boolean isModified()
	{
		return form.isModified(ProjectSettings.getInstance(project));
	}

	@Override
	public void apply()
	{
		form.getData(ProjectSettings.getInstance(project));
	}

	@Override
	public void reset()
	{
		form.setData(ProjectSettings.getInstance(project));
	}

	@Override
	public void disposeUIResources()
	{
		form = null;
	}
}
