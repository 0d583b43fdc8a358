package com.syderia.idea.plugin.statictic.swing.overview;

import com.intellij.openapi.vfs.VirtualFile;
import com.syderia.idea.plugin.statictic.LOCBean;

import java.util.Map;

/**
 * One row of the overview: the files of an extension with their line counts, the file count, and
 * the size and line values.
 */
public final class StatisticRowBeanOverview {
    /**
     * The files of one extension with their line counts. StatisticPanel reads this map only for
     * the java row.
     */
    private final Map<VirtualFile, LOCBean> files;
    private final String extension;
    private final int count;
    private final StatisticBeanValues<Long> size;
    private final StatisticBeanValues<Integer> lines;

    public StatisticRowBeanOverview(Map<VirtualFile, LOCBean> files, String extension, int count, StatisticBeanValues<Long> size, StatisticBeanValues<Integer> lines) {
        // The map is stored as given, not copied, so later changes to it show through getFiles.
        this.files = files;
        this.extension = extension;
        // Kept apart from files.size(); the panel shows it as the Files column.
        this.count = count;
        this.size = size;
        this.lines = lines;
    }

    public Map<VirtualFile, LOCBean> getFiles() {
        return files;
    }

    public String getExtension() {
        return extension;
    }

    public int getCount() {
        return count;
    }

    public StatisticBeanValues<Long> getSize() {
        return size;
    }

    public StatisticBeanValues<Integer> getLines() {
        return lines;
    }
}
