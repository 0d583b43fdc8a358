// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.ui.content;

import javax.swing.JComponent;

public class ContentFactory {
    public static class SERVICE {
        public static ContentFactory getInstance() {
            return new ContentFactory();
        }
    }

    /**
     * Unlike IntelliJ, displayName and isLockable are dropped.
     */
    public Content createContent(JComponent component, String displayName, boolean isLockable) {
        return new Content(component);
    }
}
