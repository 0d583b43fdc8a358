// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.wm;

public final class ToolWindowAnchor {
    public static final ToolWindowAnchor BOTTOM = new ToolWindowAnchor();

    private ToolWindowAnchor() {
    }
}
