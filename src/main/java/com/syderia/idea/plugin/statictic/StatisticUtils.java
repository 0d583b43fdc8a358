/*
 * Finds a project's files, groups them by lower-cased extension, and turns each group into one
 * overview row of file-size and line-count statistics. getVirtualFiles(Project) picks the starting
 * folders and hands them to the recursive getVirtualFiles(VirtualFile[]); processVirtualFiles then
 * reads each grouped file through getLOCBean, which sorts every line into blank, comment or code
 * using C-style comment markers. Read failures are printed and become zero counts instead of
 * stopping the scan.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.syderia.idea.plugin.statictic.swing.overview.StatisticBeanValues;
import com.syderia.idea.plugin.statictic.swing.overview.StatisticRowBeanOverview;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class StatisticUtils
{
	private static final String COMMENT_SINGLE_LINE = "//";
	private static final String COMMENT_MULTI_LINE_START = "/*";
	private static final String COMMENT_MULTI_LINE_END = "*/";
	
	private StatisticUtils()
	{
		
	}
	
	/**
	 * Each map entry becomes one row, so there is one row per extension key. The result is a
	 * HashSet, so rows come back in no particular order.
	 */
	public static Set<StatisticRowBeanOverview> processVirtualFiles(Map<String, Set<VirtualFile>> map)
	{
		Set<StatisticRowBeanOverview> result = new HashSet<StatisticRowBeanOverview>();
		
		Set<Entry<String, Set<VirtualFile>>> entrySet = map.entrySet();
		
		for (Entry<String, Set<VirtualFile>> entry : entrySet)
		{
			String extension = entry.getKey();
			
			Set<VirtualFile> virtualFiles = entry.getValue();
			
			// Minimums start at the largest value and maximums at the smallest, so the first file
			// replaces both. Sizes are lengths in bytes from getLength; line counts are the
			// LOCBean totals.
			long minSize = Long.MAX_VALUE;
			int minLineCount = Integer.MAX_VALUE;
			long totalSize = 0;
			int totalLineCount = 0;
			long maxSize = Long.MIN_VALUE;
			int maxLineCount = Integer.MIN_VALUE;
			
			Map<VirtualFile, LOCBean> files = new HashMap<VirtualFile, LOCBean>();
			
			for (VirtualFile file : virtualFiles)
			{
				LOCBean bean = getLOCBean(file);
				
				int count = bean.getTotal();
				
				minSize = Math.min(minSize, file.getLength());
				minLineCount = Math.min(minLineCount, count);
				totalSize += file.getLength();
				totalLineCount += count;
				maxSize = Math.max(maxSize, file.getLength());
				maxLineCount = Math.max(maxLineCount, count);
				
				files.put(file, bean);
			}
			
			// Averages use integer division and truncate: two files of 10 and 11 lines give a
			// total of 21 and an average of 21 / 2 = 10.
			StatisticBeanValues<Long> size = new StatisticBeanValues<Long>(totalSize, minSize, maxSize, totalSize / virtualFiles.size());
			StatisticBeanValues<Integer> count = new StatisticBeanValues<Integer>(totalLineCount, minLineCount, maxLineCount, totalLineCount / virtualFiles.size());
			
			// The row keeps the per-file LOCBean map alongside the aggregates.
			result.add(new StatisticRowBeanOverview(files, extension, virtualFiles.size(), size, count));
		}
		
		return result;
	}
	
	/**
	 * Returns an empty map when the project has no base directory.
	 */
	public static Map<String, Set<VirtualFile>> getVirtualFiles(Project project)
	{
		Map<String, Set<VirtualFile>> result = new HashMap<String, Set<VirtualFile>>();
		
		VirtualFile baseDir = project.getBaseDir();
		
		if (baseDir != null)
		{
			VirtualFile[] children = baseDir.getChildren();
			
			// Starts from the base directory's direct children plus the folder holding each module
			// file, which also reaches modules located outside the base directory.
			Set<VirtualFile> filesTobeMerged = new HashSet<VirtualFile>(Arrays.asList(children));
			
			Set<VirtualFile> modulesFilesTobeMerged = new HashSet<VirtualFile>();
			Module[] modules = ModuleManager.getInstance(project).getModules();
			for (Module module : modules)
			{
				VirtualFile moduleFile = module.getModuleFile();
				
				if (moduleFile != null)
				{
					modulesFilesTobeMerged.add(moduleFile.getParent());
				}
			}
			
			// The set drops folders found both ways. A module folder inside the base directory can
			// still be walked again through its parent, but its files are merged into
			// per-extension HashSets, so each VirtualFile is kept once.
			Set<VirtualFile> allFilesTobeMerged = new HashSet<VirtualFile>();
			allFilesTobeMerged.addAll(filesTobeMerged);
			allFilesTobeMerged.addAll(modulesFilesTobeMerged);
			
			result.putAll(getVirtualFiles(allFilesTobeMerged.toArray(new VirtualFile[allFilesTobeMerged.size()])));
		}
		return result;
	}
	
	/**
	 * Walks the tree depth-first: anything with children is descended into and its groups merged
	 * into this level's map, while a regular file with a non-blank extension is filed under that
	 * extension. Empty directories and files without an extension are left out.
	 */
	public static Map<String, Set<VirtualFile>> getVirtualFiles(VirtualFile[] files)
	{
		Map<String, Set<VirtualFile>> result = new HashMap<String, Set<VirtualFile>>();
		
		for (VirtualFile file : files)
		{
			if (file.getChildren() != null && file.getChildren().length != 0)
			{
				Map<String, Set<VirtualFile>> mapNew = getVirtualFiles(file.getChildren());
				
				Set<Entry<String, Set<VirtualFile>>> entrySetNew = mapNew.entrySet();
				
				for (Entry<String, Set<VirtualFile>> entryNew : entrySetNew)
				{
					if (result.containsKey(entryNew.getKey()))
					{
						result.get(entryNew.getKey()).addAll(entryNew.getValue());
					}
					else
					{
						// The child's set is stored as is, not copied; later merges add into that
						// same set.
						result.put(entryNew.getKey(), entryNew.getValue());
					}
				}
			}
			else
			{
				if (!file.isDirectory())
				{
					String extension = file.getExtension();
					
					if (extension != null && extension.trim().length() > 0)
					{
						// Lower-casing merges spellings, so A.JAVA and b.java share the "java"
						// group.
						extension = extension.toLowerCase();
						
						if (!result.containsKey(extension))
						{
							result.put(extension, new HashSet<VirtualFile>());
						}
						
						Set<VirtualFile> virtualFiles = result.get(extension);
						
						virtualFiles.add(file);
					}
				}
			}
		}
		
		return result;
	}
	
	private static int getLineCount(VirtualFile file)
	{
		int lineCount = 0;
		
		try
		{
			lineCount = getLineCount(file.getInputStream());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return lineCount;
	}

	/**
	 * Falls back to a bean of zeros when opening the stream throws, so the file is still counted
	 * in its group, with zero lines.
	 */
	private static LOCBean getLOCBean(VirtualFile file)
	{
		LOCBean bean = new LOCBean(0, 0, 0, 0);

		try
		{
			bean = getLOCBean(file.getInputStream());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bean;
	}

	private static int getLineCount(InputStream stream)
	{
		int lineCount = 0;
		
		try
		{
			BufferedInputStream inputStream = new BufferedInputStream(stream);
			
			LineNumberReader streamReader = new LineNumberReader(new InputStreamReader(inputStream));
			
			while (streamReader.ready())
			{
				streamReader.readLine();
				
				++lineCount;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return lineCount;
	}

	/**
	 * Reads one line per pass while the reader reports ready; each non-null line adds one to total
	 * and to exactly one of blank, comment or code.
	 */
	private static LOCBean getLOCBean(InputStream stream)
	{
		boolean isInComment = false;
		Integer total = 0;
		Integer blank = 0;
		Integer comment = 0;
		Integer code = 0;

		try
		{
			BufferedInputStream inputStream = new BufferedInputStream(stream);

			LineNumberReader streamReader = new LineNumberReader(new InputStreamReader(inputStream));

			while (streamReader.ready())
			{
				String line = streamReader.readLine();
				if (line != null)
				{
					++total;
					line = line.trim();

					//blank line
					if (line.length() == 0)
					{
						++blank;
					}
					else if (line.startsWith(COMMENT_SINGLE_LINE))
					{
						++comment;
					}
					else if (isInComment)
					{
						++comment;
						if (line.contains(COMMENT_MULTI_LINE_END))
						{
							isInComment = false;
						}
					}
					else if (line.startsWith(COMMENT_MULTI_LINE_START))
					{
						++comment;

						if (!line.contains(COMMENT_MULTI_LINE_END))
						{
							isInComment = true;
						}
					}
					else
					{
						++code;
					}

				}

			}

			streamReader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return new LOCBean(total, blank, comment, code);
	}
}
