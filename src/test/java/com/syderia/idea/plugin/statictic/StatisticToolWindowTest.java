/*
 * Checks the Statistic tool window from end to end on small files: the counts it shows, when it
 * counts, and how lines are classed. Each test writes its files before making the host, so they
 * are present when counting starts.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.idea.Main;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.ToolWindowManager;
import com.syderia.idea.plugin.statictic.swing.java.StatisticRowBeanJava;
import com.syderia.idea.plugin.statictic.swing.overview.StatisticRowBeanOverview;
import com.syderia.idea.plugin.statictic.swing.settings.ProjectSettings;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.syderia.idea.plugin.statictic.Fixtures.rows;
import static com.syderia.idea.plugin.statictic.Fixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StatisticToolWindowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void toolWindowShowsTheProjectCounts() throws Exception {
        write(folder.getRoot(), "src/A.java", "class A {\n\n}\n");
        write(folder.getRoot(), "src/p/B.java", "// b\nclass B {}\n");
        write(folder.getRoot(), "notes.txt", "x\n");
        Main host = new Main(folder.getRoot());
        host.start();

        // A.java is 13 bytes and 3 lines, and B.java is 16 bytes and 2 lines. That gives sizes of
        // 29, 13, 16 and 14 and lines of 5, 2, 3 and 2; both averages drop the fraction of 14.5
        // and 2.5.
        assertEquals(Arrays.asList("java 2 29 13 16 14 5 2 3 2", "txt 1 2 2 2 2 1 1 1 1"), rows(host, 0));
        // A has one blank line and two code lines, 1/3 and 2/3 of 3. The total row sums to 5, 1, 1
        // and 3, giving 20%, 20% and 60%.
        assertEquals(Arrays.asList("A.java 3 1 0 2 33.3% 0.0% 66.7%", "B.java 2 0 1 1 0.0% 50.0% 50.0%",
                "Total 5 1 1 3 20.0% 20.0% 60.0%"), rows(host, 1));

        host.close();
        // Closing the project removes the tool window that it registered.
        assertNull(ToolWindowManager.getInstance(host.project).getToolWindow("Statistic"));
    }

    @Test
    public void panelIsReadyWhenTheComponentStartsOffTheEventThread() throws Exception {
        write(folder.getRoot(), "notes.txt", "x\n");
        Main host = new Main(folder.getRoot());
        // Only the first project component is started, directly on the test thread, with no
        // application component initialised; the rows are read as soon as projectOpened returns.
        host.projectComponents.get(0).initComponent();
        host.projectComponents.get(0).projectOpened();

        assertEquals(Collections.singletonList("txt 1 2 2 2 2 1 1 1 1"), rows(host, 0));
    }

    @Test
    public void projectOpenedComputesNothingWhenActivationIsOff() throws Exception {
        write(folder.getRoot(), "A.java", "class A {}\n");
        Main host = new Main(folder.getRoot());
        ProjectSettings.getInstance(host.project).setActivateWhenOpenProject(false);
        host.start();

        // With activation off, both tables stay empty after start.
        assertEquals(Collections.emptyList(), rows(host, 0));
        assertEquals(Collections.emptyList(), rows(host, 1));
    }

    @Test
    public void linesAreCountedAsBlankCommentAndCode() throws Exception {
        VirtualFile file = new VirtualFile(write(folder.getRoot(), "A.java",
                "package p;\n\n  // line\n/* one */\nint y;\n/*\n * inside\n */\nint x;\n"));
        StatisticRowBeanOverview row = StatisticUtils.processVirtualFiles(
                StatisticUtils.getVirtualFiles(new VirtualFile[] {file})).iterator().next();
        LOCBean bean = row.getFiles().get(file);
        assertEquals(Arrays.asList(9, 1, 5, 3), Arrays.asList(bean.getTotal(), bean.getBlank(), bean.getComment(), bean.getCode()));

        // The total sums lines before dividing: 40 blank of 100 is 0.4, not 0.375, the mean of
        // 10/40 and 30/60.
        StatisticRowBeanJava total = new StatisticRowBeanJava(null, "Total", 0, 0, 0, 0);
        total.addLOC(new LOCBean(40, 10, 0, 30));
        total.addLOC(new LOCBean(60, 30, 0, 30));
        assertEquals(0.4, total.getBlankPercentage(), 1e-9);
    }
}
