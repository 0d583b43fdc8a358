/*
 * Runs the plugin in the stub host over a fresh temporary project folder and checks the
 * application component from outside. The first test fires the first Help action with a test
 * dialog installed in Messages, so the message and title that would be shown are captured instead,
 * then checks them against the bundle. The second listens on the java.util.logging logger named
 * after StatisticApplicationComponent through start and close.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.idea.Main;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.ui.Messages;
import com.syderia.idea.plugin.statictic.i18n.StatisticBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApplicationComponentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void helpActionShowsTheInformationDialog() throws Exception {
        Main host = new Main(folder.getRoot());
        host.start();
        // Slot 0 gets the message and slot 1 the title; an array is used because the anonymous
        // class can only write through a final reference.
        final String[] shown = new String[2];
        Messages.setTestDialog(new Messages.TestDialog() {
            public void show(String message, String title) {
                shown[0] = message;
                shown[1] = title;
            }
        });
        AnAction action = host.helpActions.get(0);
        action.actionPerformed(new AnActionEvent());
        // Cleared so the capture does not outlast this one action.
        Messages.setTestDialog(null);

        String key = "action.help.show.statistic.plugin";
        assertEquals(StatisticBundle.message(key), action.getTemplateText());
        assertEquals(StatisticBundle.message(key), shown[1]);
        String installed = key + ".installed.successfully";
        for (String message : new String[] {installed, installed + ".version", installed + ".date", installed + ".email"}) {
            // Each of the four bundle lines must appear followed by an HTML line break.
            assertTrue(message, shown[0].contains(StatisticBundle.message(message) + "<br/>"));
        }
        String url = StatisticBundle.message(installed + ".paypal");
        assertTrue(url.startsWith("https://") && shown[0].contains("<a href=\"" + url + "\""));
    }

    @Test
    public void lifecycleIsLogged() throws Exception {
        final List<String> messages = new ArrayList<String>();
        Logger logger = Logger.getLogger(StatisticApplicationComponent.class.getName());
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                messages.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        logger.addHandler(handler);
        Main host = new Main(folder.getRoot());
        host.start();
        host.close();
        // Removed before the assertions, so a failing assertion does not leave the handler on the
        // named logger, which the whole JVM shares.
        logger.removeHandler(handler);
        assertTrue(messages.contains("Plugin 'StatisticApplicationComponent' has been activated."));
        assertTrue(messages.contains("Plugin 'StatisticApplicationComponent' has been deactivated."));
    }
}
