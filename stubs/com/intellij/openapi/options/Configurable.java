// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public interface Configurable {
    String getDisplayName();

    JComponent createComponent();

    boolean isModified();

    void apply();

    void reset();

    void disposeUIResources();
}
