// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.ui;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Messages {
    /** Takes the place of the dialog in tests. */
    public interface TestDialog {
        void show(String message, String title);
    }

    private static TestDialog testDialog;

    public static void setTestDialog(TestDialog dialog) {
        testDialog = dialog;
    }

    public static void showMessageDialog(String message, String title, Icon icon) {
        if (testDialog != null) {
            testDialog.show(message, title);
        } else {
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.PLAIN_MESSAGE, icon);
        }
    }

    public static Icon getInformationIcon() {
        return UIManager.getIcon("OptionPane.informationIcon");
    }

    public static Icon getErrorIcon() {
        return UIManager.getIcon("OptionPane.errorIcon");
    }
}
