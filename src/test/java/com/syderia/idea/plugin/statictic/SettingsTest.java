/*
 * Checks the settings page and the exclusion rules in a stub host. The first test drives the
 * form's controls and checks how isModified, apply and reset move values between the form and
 * ProjectSettings. The second writes one file per exclusion rule, each with its own extension. It
 * then turns rules off one at a time and reads which extensions the overview shows after a
 * Refresh.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.idea.Main;
import com.intellij.openapi.options.Configurable;
import com.syderia.idea.plugin.statictic.swing.settings.ProjectSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.syderia.idea.plugin.statictic.Fixtures.find;
import static com.syderia.idea.plugin.statictic.Fixtures.panel;
import static com.syderia.idea.plugin.statictic.Fixtures.rows;
import static com.syderia.idea.plugin.statictic.Fixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void settingsPageReadsAndWritesProjectSettings() throws Exception {
        Main host = new Main(folder.getRoot());
        Configurable configurable = host.configurables.get(0);
        JComponent root = configurable.createComponent();
        // reset loads the defaults, so an untouched form must not count as modified.
        configurable.reset();
        assertFalse(configurable.isModified());

        JTextField fileTypes = find(root, JTextField.class).get(0);
        List<JCheckBox> boxes = find(root, JCheckBox.class);
        @SuppressWarnings("unchecked")
        JList<String> list = find(root, JList.class).get(0);
        DefaultListModel<String> model = (DefaultListModel<String>) list.getModel();
        fileTypes.setText("jar;");
        assertTrue(configurable.isModified());
        fileTypes.setText("");
        // Each box is cleared and then set back on its own, so each one is shown to matter by
        // itself.
        for (JCheckBox box : boxes) {
            box.setSelected(false);
            assertTrue(box.getText(), configurable.isModified());
            box.setSelected(true);
        }
        // /a stays in the list, so the apply below stores it ahead of /b.
        model.addElement("/a");
        assertTrue(configurable.isModified());

        fileTypes.setText("jar;");
        for (JCheckBox box : boxes) {
            box.setSelected(false);
        }
        model.addElement("/b");
        configurable.apply();
        // apply copied every value, so the form and the settings match again.
        assertFalse(configurable.isModified());
        ProjectSettings settings = ProjectSettings.getInstance(host.project);
        assertEquals("jar;", settings.getFileTypes());
        // All seven check boxes were cleared, and these are the seven flags they set.
        assertEquals(Arrays.asList(false, false, false, false, false, false, false), Arrays.asList(
                settings.isExcludeCompilerOutput(), settings.isExcludeIdea9ArtifactDirectory(), settings.isExcludeGitArtifactDirectory(),
                settings.isExcludeSubversionArtifactDirectory(), settings.isExcludeDotArtifactDirectory(),
                settings.isExcludeTargetDirectories(), settings.isActivateWhenOpenProject()));
        assertEquals(Arrays.asList("/a", "/b"), settings.getExcludedDirectories());

        // The same entries in another order still count as a change, so order is part of the
        // comparison.
        settings.setExcludedDirectories(new Object[] {"/b", "/a"});
        assertTrue(configurable.isModified());

        // reset refills the same list model in place, so model still holds the form's entries: /b,
        // /a, and then /c added after them.
        configurable.reset();
        model.addElement("/c");
        // Indices 0 and 2 select /b and /c; Remove takes out every selected entry, leaving only
        // /a.
        list.setSelectedIndices(new int[] {0, 2});
        JButton remove = find(root, JButton.class).get(1);
        assertEquals("Remove", remove.getText());
        remove.doClick();
        assertEquals(Arrays.asList("/a"), Collections.list(model.elements()));
        configurable.disposeUIResources();
    }

    @Test
    public void countsLeaveOutWhatTheSettingsExclude() throws Exception {
        // Each extension can only come from its own folder or file type, so the overview's
        // extensions show which rules are on.
        for (String path : new String[] {"A.java", ".idea/f.ia", ".git/f.gt", ".svn/f.sv", ".dot/f.dt", "target/f.tg",
                "out/f.ou", "skip/f.sk", "f.jar", "f.zip"}) {
            write(folder.getRoot(), path, "x\n");
        }
        Main host = new Main(folder.getRoot());
        ProjectSettings settings = ProjectSettings.getInstance(host.project);
        // Set on the service before start, so the first count already uses them; " ZIP" checks
        // trimming and case.
        settings.setFileTypes("jar; ZIP;");
        settings.setExcludedDirectories(new Object[] {new File(folder.getRoot(), "skip").getPath()});
        host.start();
        // With every default on, only the java file is left.
        assertEquals("[java]", extensions(host));

        // The dot rule goes first: while it is on it also hides .idea, .git and .svn, so turning
        // their own flags off would show nothing new.
        settings.setExcludeDotArtifactDirectory(false);
        assertEquals("[dt, java]", extensions(host));
        settings.setExcludeIdea9ArtifactDirectory(false);
        settings.setExcludeGitArtifactDirectory(false);
        assertEquals("[dt, gt, ia, java]", extensions(host));
        settings.setExcludeSubversionArtifactDirectory(false);
        settings.setExcludeTargetDirectories(false);
        assertEquals("[dt, gt, ia, java, sv, tg]", extensions(host));
        // ou shows up only now, so this test expects out to be the project's compiler output.
        settings.setExcludeCompilerOutput(false);
        assertEquals("[dt, gt, ia, java, ou, sv, tg]", extensions(host));
        settings.setFileTypes("");
        settings.setExcludedDirectories(new Object[0]);
        // With no file type and no directory excluded, all ten extensions show, in String order.
        assertEquals("[dt, gt, ia, jar, java, ou, sk, sv, tg, zip]", extensions(host));
    }

    /** Presses Refresh and gives the extensions of the overview. */
    private static String extensions(Main host) {
        // Presses every button labelled Refresh; refresh reads the settings anew each time.
        for (JButton button : find(panel(host), JButton.class)) {
            if (button.getText().equals("Refresh")) {
                button.doClick();
            }
        }
        List<String> extensions = new ArrayList<String>();
        for (String row : rows(host, 0)) {
            // The first word of a row is its extension.
            extensions.add(row.split(" ")[0]);
        }
        return extensions.toString();
    }
}
