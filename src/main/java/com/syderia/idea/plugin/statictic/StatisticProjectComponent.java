/*
 * A per-project component that builds a StatisticPanel when the component starts and shows it in a
 * bottom tool window once the project opens. It activates the panel for the project when that
 * project's settings ask for it. The panel field links the lifecycle calls: initComponent sets it,
 * projectOpened then places it in the tool window, and disposeComponent releases it. projectClosed
 * only unregisters the tool window; the panel itself is disposed later, in disposeComponent.
 */
package com.syderia.idea.plugin.statictic;

import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.syderia.idea.plugin.statictic.swing.StatisticPanel;
import com.syderia.idea.plugin.statictic.swing.settings.ProjectSettings;

import icons.StatisticIcons;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public class StatisticProjectComponent implements ProjectComponent {
    private static final Logger LOGGER = Logger.getInstance(StatisticProjectComponent.class);
    /**
     * Used both to register and to unregister the tool window, so the two calls must use this same
     * ID to find the same window.
     */
    private static final String STATISTIC_ID = "Statistic";
    private final Project project;
    /**
     * Created by initComponent, wrapped as tool window content by projectOpened, and released by
     * disposeComponent.
     */
    private StatisticPanel panel;

    public StatisticProjectComponent(Project project) {
        this.project = project;
    }

    public void initComponent() {
        LOGGER.info("Plugin '" + getComponentName() + "' has been activated for project=" + project.getName());
        try {
            // Swing components are created on the event dispatch thread. Off that thread, creation
            // is handed to it with invokeAndWait, so panel is set before projectOpened uses it.
            if (SwingUtilities.isEventDispatchThread()) {
                panel = new StatisticPanel();
            } else {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        panel = new StatisticPanel();
                    }
                });
            }
        } catch (Exception e) {
            // invokeAndWait can throw InterruptedException, or InvocationTargetException wrapping
            // an error from the StatisticPanel constructor. Either one is printed and then shown
            // to the user.
            e.printStackTrace();
            openExceptionDialog(e);
        }
    }

    /**
     * On the event dispatch thread the error dialog is shown at once. Off it, invokeLater queues
     * the dialog without blocking, so initComponent returns straight away. The message is the
     * exception's toString.
     */
    private void openExceptionDialog(final Exception e) {
        if (SwingUtilities.isEventDispatchThread()) {
            Messages.showMessageDialog("Exception=" + e, "Exception", Messages.getErrorIcon());
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Messages.showMessageDialog("Exception=" + e, "Exception", Messages.getErrorIcon());
                }
            });
        }
    }

    public void disposeComponent() {
        LOGGER.info("Plugin '" + getComponentName() + "' has been deactivated for project=" + project.getName());
        panel.disposeComponent();
    }

    @NotNull
    public String getComponentName() {
        return "StatisticProjectComponent";
    }

    public void projectOpened() {
        ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(project);
        // The false argument sets canCloseContent, so the user cannot close the panel's tab.
        ToolWindow toolWindow = toolWindowManager.registerToolWindow(STATISTIC_ID, false, ToolWindowAnchor.BOTTOM);
        toolWindow.setIcon(StatisticIcons.Statistic_13);
        ContentFactory contentFactory = ContentFactory.SERVICE.getInstance();
        // The content has no display name (null) and is not lockable (false).
        Content content = contentFactory.createContent(panel, null, false);
        toolWindow.getContentManager().addContent(content);

        // The settings are read fresh on each open, so a change to the activation option takes
        // effect the next time the project is opened.
        ProjectSettings projectSettings = ProjectSettings.getInstance(project);
        if (projectSettings.isActivateWhenOpenProject()) {
            panel.activate(project);
        }
    }

    public void projectClosed() {
        ToolWindowManager toolWindowManager = ToolWindowManager.getInstance(project);
        toolWindowManager.unregisterToolWindow(STATISTIC_ID);
    }
}
