/*
 * Helpers shared by the tests: write lays down files in a temporary project, find walks a Swing
 * tree, and panel and rows read the Statistic tool window's tables as strings for plain list
 * comparisons.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.idea.Main;
import com.intellij.openapi.wm.ToolWindowManager;
import com.syderia.idea.plugin.statictic.swing.StatisticPanel;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/** Project folders of test files, and the controls of the plugin's windows. */
final class Fixtures {
    private Fixtures() {
    }

    static File write(File folder, String path, String content) throws IOException {
        File file = new File(folder, path);
        // Creates any missing folders first, so paths such as src/p/B.java can be written
        // directly.
        file.getParentFile().mkdirs();
        Writer writer = new FileWriter(file);
        writer.write(content);
        writer.close();
        return file;
    }

    /**
     * Walks depth-first, parent before children, in the order each container lists them, root
     * included. Tests pick results by index, so the table added first is at 0.
     */
    static <T> List<T> find(Component root, Class<T> type) {
        List<T> result = new ArrayList<T>();
        if (type.isInstance(root)) {
            result.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                result.addAll(find(child, type));
            }
        }
        return result;
    }

    static StatisticPanel panel(Main host) {
        // The first content of the tool window registered as Statistic, cast to the panel.
        return (StatisticPanel) ToolWindowManager.getInstance(host.project).getToolWindow("Statistic")
                .getContentManager().getContents()[0].getComponent();
    }

    /** The rows of the panel's overview (0) or Java (1) table, each as its values joined by spaces. */
    static List<String> rows(Main host, int table) {
        JTable t = find(panel(host), JTable.class).get(table);
        List<String> rows = new ArrayList<String>();
        for (int row = 0; row < t.getRowCount(); row++) {
            StringBuilder values = new StringBuilder();
            for (int column = 0; column < t.getColumnCount(); column++) {
                // There is no space before the first value, so a row reads like "txt 1 2 2 2 2 1 1
                // 1 1". Values go through String.valueOf, so the percentage strings keep their %
                // sign.
                values.append(column == 0 ? "" : " ").append(t.getValueAt(row, column));
            }
            rows.add(values.toString());
        }
        return rows;
    }
}
