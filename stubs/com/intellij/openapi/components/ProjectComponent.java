// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.components;

public interface ProjectComponent extends BaseComponent {
    void projectOpened();

    void projectClosed();
}
