// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.wm;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.util.LinkedHashMap;
import java.util.Map;

/** The tool windows registered for one project, by id. */
public class ToolWindowManager {
    private final Map<String, ToolWindow> toolWindows = new LinkedHashMap<String, ToolWindow>();

    public static ToolWindowManager getInstance(Project project) {
        return ServiceManager.getService(project, ToolWindowManager.class);
    }

    /**
     * Anchor and canCloseContent are ignored here, unlike IntelliJ.
     */
    public ToolWindow registerToolWindow(String id, boolean canCloseContent, ToolWindowAnchor anchor) {
        ToolWindow toolWindow = new ToolWindow();
        toolWindows.put(id, toolWindow);
        return toolWindow;
    }

    public void unregisterToolWindow(String id) {
        toolWindows.remove(id);
    }

    public String[] getToolWindowIds() {
        return toolWindows.keySet().toArray(new String[toolWindows.size()]);
    }

    public ToolWindow getToolWindow(String id) {
        return toolWindows.get(id);
    }
}
