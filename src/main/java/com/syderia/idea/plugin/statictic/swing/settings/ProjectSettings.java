/*
 * Holds the exclusion choices that StatisticPanel reads on each refresh, plus whether to count
 * when the project opens. The platform saves whatever getState returns, which here is the object
 * itself. loadState copies a saved instance's fields into this one. Setters change the live
 * object, so a refresh after a setter call sees the new value without any save.
 */
package com.syderia.idea.plugin.statictic.swing.settings;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one project, a project service. The defaults are the settings form's: every
 * check box on, no excluded file type and no excluded directory.
 */
@State(name = "StatisticProjectSettings", storages = @Storage("statistic.xml"))
public class ProjectSettings implements PersistentStateComponent<ProjectSettings>
{
	/**
	 * Semicolon-separated extensions; StatisticPanel trims and lower-cases each one before
	 * comparing, so " ZIP" matches zip.
	 */
	private String fileTypes = "";
	private boolean excludeCompilerOutput = true;
	private boolean excludeIdea9ArtifactDirectory = true;
	private boolean excludeGitArtifactDirectory = true;
	private boolean excludeSubversionArtifactDirectory = true;
	/**
	 * Covers every folder whose name starts with a dot, so while it is on, .idea, .git and .svn
	 * stay excluded whatever their own flags say.
	 */
	private boolean excludeDotArtifactDirectory = true;
	/**
	 * Matches folders named exactly target at any depth below the project base directory.
	 */
	private boolean excludeTargetDirectories = true;
	private boolean activateWhenOpenProject = true;
	/**
	 * Absolute paths; a file is excluded when its path starts with one of them followed by a
	 * slash.
	 */
	private List<String> excludedDirectories = new ArrayList<String>();

	public static ProjectSettings getInstance(Project project)
	{
		// Project services have one instance per project, so the settings page and the panel work
		// on the same object.
		return ServiceManager.getService(project, ProjectSettings.class);
	}

	@Override
	public ProjectSettings getState()
	{
		// The stored state is this live object, not a copy.
		return this;
	}

	@Override
	public void loadState(ProjectSettings state)
	{
		fileTypes = state.fileTypes;
		excludeCompilerOutput = state.excludeCompilerOutput;
		excludeIdea9ArtifactDirectory = state.excludeIdea9ArtifactDirectory;
		excludeGitArtifactDirectory = state.excludeGitArtifactDirectory;
		excludeSubversionArtifactDirectory = state.excludeSubversionArtifactDirectory;
		excludeDotArtifactDirectory = state.excludeDotArtifactDirectory;
		excludeTargetDirectories = state.excludeTargetDirectories;
		activateWhenOpenProject = state.activateWhenOpenProject;
		// The list is taken by reference, not copied, so it stays shared with the loaded state
		// object.
		excludedDirectories = state.excludedDirectories;
	}

	public String getFileTypes()
	{
		return fileTypes;
	}

	public void setFileTypes(String fileTypes)
	{
		this.fileTypes = fileTypes;
	}

	public boolean isExcludeCompilerOutput()
	{
		return excludeCompilerOutput;
	}

	public void setExcludeCompilerOutput(boolean excludeCompilerOutput)
	{
		this.excludeCompilerOutput = excludeCompilerOutput;
	}

	public boolean isExcludeIdea9ArtifactDirectory()
	{
		return excludeIdea9ArtifactDirectory;
	}

	public void setExcludeIdea9ArtifactDirectory(boolean excludeIdea9ArtifactDirectory)
	{
		this.excludeIdea9ArtifactDirectory = excludeIdea9ArtifactDirectory;
	}

	public boolean isExcludeGitArtifactDirectory()
	{
		return excludeGitArtifactDirectory;
	}

	public void setExcludeGitArtifactDirectory(boolean excludeGitArtifactDirectory)
	{
		this.excludeGitArtifactDirectory = excludeGitArtifactDirectory;
	}

	public boolean isExcludeSubversionArtifactDirectory()
	{
		return excludeSubversionArtifactDirectory;
	}

	public void setExcludeSubversionArtifactDirectory(boolean excludeSubversionArtifactDirectory)
	{
		this.excludeSubversionArtifactDirectory = excludeSubversionArtifactDirectory;
	}

	public boolean isExcludeDotArtifactDirectory()
	{
		return excludeDotArtifactDirectory;
	}

	public void setExcludeDotArtifactDirectory(boolean excludeDotArtifactDirectory)
	{
		this.excludeDotArtifactDirectory = excludeDotArtifactDirectory;
	}

	public boolean isExcludeTargetDirectories()
	{
		return excludeTargetDirectories;
	}

	public void setExcludeTargetDirectories(boolean excludeTargetDirectories)
	{
		this.excludeTargetDirectories = excludeTargetDirectories;
	}

	public boolean isActivateWhenOpenProject()
	{
		return activateWhenOpenProject;
	}

	public void setActivateWhenOpenProject(boolean activateWhenOpenProject)
	{
		this.activateWhenOpenProject = activateWhenOpenProject;
	}

	public List<String> getExcludedDirectories()
	{
		// The live list; StatisticPanel copies it before adding to it.
		return excludedDirectories;
	}

	/**
	 * Takes the paths as the settings form hands them over, an Object array in list order.
	 */
	public void setExcludedDirectories(Object[] directories)
	{
		// Each call makes a new list, so a list fetched earlier from getExcludedDirectories keeps
		// the old entries; an element that is not a String fails the cast.
		excludedDirectories = new ArrayList<String>();
		for (Object directory : directories)
		{
			excludedDirectories.add((String) directory);
		}
	}
}
