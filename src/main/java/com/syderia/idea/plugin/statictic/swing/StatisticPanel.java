/*
 * Counts a project's files into two read-only tables. refresh collects the project's files grouped
 * by extension, drops what ProjectSettings excludes, has StatisticUtils build one row per
 * extension, and writes the rows sorted by extension. It fills the Java tab from the java row's
 * per-file line counts. The project is held only between activate and disposeComponent, and the
 * Refresh button is enabled only in that span. Settings are read anew on each refresh, so changes
 * take effect on the next press.
 */
package com.syderia.idea.plugin.statictic.swing;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.CompilerProjectExtension;
import com.intellij.openapi.vfs.VirtualFile;
import com.syderia.idea.plugin.statictic.LOCBean;
import com.syderia.idea.plugin.statictic.StatisticUtils;
import com.syderia.idea.plugin.statictic.swing.java.StatisticRowBeanJava;
import com.syderia.idea.plugin.statictic.swing.overview.StatisticBeanValues;
import com.syderia.idea.plugin.statictic.swing.overview.StatisticRowBeanOverview;
import com.syderia.idea.plugin.statictic.swing.settings.ProjectSettings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Content of the Statistic tool window: an overview table with one row per extension and a table
 * with the lines of each Java file. Nothing is counted before activate.
 */
public class StatisticPanel extends JPanel {
    /**
     * Ten columns. refresh adds one row per extension: the file count, then total, min, max and
     * average of the size values, then the same four for the line values.
     */
    private final DefaultTableModel overviewModel = new DefaultTableModel(new Object[] {"Extension", "Files",
            "Size total", "Size min", "Size max", "Size average", "Lines total", "Lines min", "Lines max", "Lines average"}, 0);
    /**
     * Eight columns per Java file; the three percentage columns hold strings made by percent, and
     * the last row of a filled table is the sum over all files.
     */
    private final DefaultTableModel javaModel = new DefaultTableModel(new Object[] {"File", "Total", "Blank", "Comment",
            "Code", "Blank %", "Comment %", "Code %"}, 0);
    private final JButton refreshButton = new JButton("Refresh");
    /**
     * Set by activate and cleared by disposeComponent; refresh reads it at every step.
     */
    private Project project;

    public StatisticPanel() {
        super(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Overview", table(overviewModel));
        tabs.addTab("Java", table(javaModel));
        add(tabs, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(refreshButton);
        add(buttons, BorderLayout.NORTH);
        // Disabled until activate sets the project, since refresh needs it.
        refreshButton.setEnabled(false);
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
    }

    private static JScrollPane table(DefaultTableModel model) {
        JTable table = new JTable(model);
        // DefaultTableModel reports Object for every column, so with no Object editor JTable finds
        // no editor and cannot start editing any cell.
        table.setDefaultEditor(Object.class, null);
        return new JScrollPane(table);
    }

    /**
     * Stores the project, allows Refresh and counts once right away; calling it again with another
     * project recounts for that one.
     */
    public void activate(Project project) {
        this.project = project;
        refreshButton.setEnabled(true);
        refresh();
    }

    /** Counts the project's files again, with the settings as they are now. */
    private void refresh() {
        // Both tables are emptied first, so a refresh replaces rows rather than appending them,
        // and the Java tab stays empty when there is no java row.
        overviewModel.setRowCount(0);
        javaModel.setRowCount(0);
        // Copied into a list so it can be sorted; extensions compare as plain Strings, so upper
        // case sorts before lower case.
        List<StatisticRowBeanOverview> rows = new ArrayList<StatisticRowBeanOverview>(
                StatisticUtils.processVirtualFiles(exclude(StatisticUtils.getVirtualFiles(project))));
        Collections.sort(rows, new Comparator<StatisticRowBeanOverview>() {
            public int compare(StatisticRowBeanOverview o1, StatisticRowBeanOverview o2) {
                return o1.getExtension().compareTo(o2.getExtension());
            }
        });
        for (StatisticRowBeanOverview row : rows) {
            StatisticBeanValues<Long> size = row.getSize();
            StatisticBeanValues<Integer> lines = row.getLines();
            overviewModel.addRow(new Object[] {row.getExtension(), row.getCount(), size.getTotal(), size.getMin(),
                    size.getMax(), size.getAverage(), lines.getTotal(), lines.getMin(), lines.getMax(), lines.getAverage()});
            // Only the extension spelled exactly java, in lower case, feeds the Java tab.
            if (row.getExtension().equals("java")) {
                addJavaRows(row.getFiles());
            }
        }
    }

    /** One row per file, by path, then the total row. */
    private void addJavaRows(Map<VirtualFile, LOCBean> files) {
        // Sorted by full path, not by name, so src/A.java comes before src/p/B.java, and files
        // with the same name stay in folder order.
        List<Entry<VirtualFile, LOCBean>> entries = new ArrayList<Entry<VirtualFile, LOCBean>>(files.entrySet());
        Collections.sort(entries, new Comparator<Entry<VirtualFile, LOCBean>>() {
            public int compare(Entry<VirtualFile, LOCBean> o1, Entry<VirtualFile, LOCBean> o2) {
                return o1.getKey().getPath().compareTo(o2.getKey().getPath());
            }
        });
        // The total row has no file and starts at zero. addLOC adds each file's counts, so its
        // percentages come from the summed lines: 40 blank of 100 give 40%, not the mean of 25%
        // and 50%.
        StatisticRowBeanJava total = new StatisticRowBeanJava(null, "Total", 0, 0, 0, 0);
        for (Entry<VirtualFile, LOCBean> entry : entries) {
            LOCBean bean = entry.getValue();
            addJavaRow(new StatisticRowBeanJava(entry.getKey(), entry.getKey().getName(), bean.getTotal(),
                    bean.getBlank(), bean.getComment(), bean.getCode()));
            total.addLOC(bean);
        }
        addJavaRow(total);
    }

    private void addJavaRow(StatisticRowBeanJava row) {
        javaModel.addRow(new Object[] {row.getName(), row.getTotal(), row.getBlank(), row.getComment(), row.getCode(),
                percent(row.getBlankPercentage()), percent(row.getCommentPercentage()), percent(row.getCodePercentage())});
    }

    /**
     * fraction is a share from 0 to 1, shown to one decimal: 1/3 gives 333.33, which rounds to 333
     * and then 33.3%; 0 gives 0.0%.
     */
    private static String percent(double fraction) {
        return Math.round(fraction * 1000) / 10.0 + "%";
    }

    /**
     * Leaves out the file types and directories that ProjectSettings excludes, and the extensions
     * left with no file, since processVirtualFiles divides by the size of each group.
     */
    private Map<String, Set<VirtualFile>> exclude(Map<String, Set<VirtualFile>> map) {
        // Fetched on each call from the project's service, the same object the settings page
        // edits.
        ProjectSettings settings = ProjectSettings.getInstance(project);
        List<String> fileTypes = new ArrayList<String>();
        // Split on semicolons, then trimmed and lower-cased, so "jar; ZIP;" excludes jar and zip;
        // the trailing semicolon adds no entry, because split drops trailing empty strings.
        for (String fileType : settings.getFileTypes().split(";")) {
            fileTypes.add(fileType.trim().toLowerCase());
        }
        // A copy, so adding the compiler output below leaves the stored setting unchanged.
        List<String> directories = new ArrayList<String>(settings.getExcludedDirectories());
        // The compiler output joins the excluded directories only when its setting is on and the
        // project has one.
        VirtualFile compilerOutput = CompilerProjectExtension.getInstance(project).getCompilerOutput();
        if (settings.isExcludeCompilerOutput() && compilerOutput != null) {
            directories.add(compilerOutput.getPath());
        }
        // Iterators are used so that files and whole extensions can be removed while the map is
        // walked; the map passed in is changed in place and returned.
        Iterator<Entry<String, Set<VirtualFile>>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Entry<String, Set<VirtualFile>> entry = entries.next();
            Iterator<VirtualFile> files = entry.getValue().iterator();
            while (files.hasNext()) {
                if (isExcluded(files.next(), settings, directories)) {
                    files.remove();
                }
            }
            // An extension is dropped when its type is excluded or when each of its files was
            // removed above.
            if (fileTypes.contains(entry.getKey()) || entry.getValue().isEmpty()) {
                entries.remove();
            }
        }
        return map;
    }

    /** Whether the file lies in an excluded directory, or below the project in an excluded folder name. */
    private boolean isExcluded(VirtualFile file, ProjectSettings settings, List<String> directories) {
        for (String directory : directories) {
            // The added slash makes /a/b match only files under that folder, not files under
            // /a/bc.
            if (file.getPath().startsWith(directory + "/")) {
                return true;
            }
        }
        // Only folders strictly between the file and the project base directory are tested, so a
        // project kept inside a folder named target still has its files counted.
        for (VirtualFile parent = file.getParent(); parent != null && !parent.equals(project.getBaseDir()); parent = parent.getParent()) {
            String name = parent.getName();
            // && binds tighter than ||, so each name test counts only when its own setting is on.
            // A dot name is also caught by the dot setting, so .git stays excluded while that
            // setting is on, even with the git setting off.
            if (settings.isExcludeIdea9ArtifactDirectory() && name.equals(".idea")
                    || settings.isExcludeGitArtifactDirectory() && name.equals(".git")
                    || settings.isExcludeSubversionArtifactDirectory() && name.equals(".svn")
                    || settings.isExcludeDotArtifactDirectory() && name.startsWith(".")
                    || settings.isExcludeTargetDirectories() && name.equals("target")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the project and the rows and disables Refresh, so nothing of a closed project stays in
     * the panel.
     */
    public void disposeComponent() {
        project = null;
        refreshButton.setEnabled(false);
        overviewModel.setRowCount(0);
        javaModel.setRowCount(0);
    }
}
