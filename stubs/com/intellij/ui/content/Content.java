// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.ui.content;

import javax.swing.JComponent;

public class Content {
    private final JComponent component;

    Content(JComponent component) {
        this.component = component;
    }

    public JComponent getComponent() {
        return component;
    }
}
