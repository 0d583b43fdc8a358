// Stand-in for the IntelliJ Platform: the host's part and no more. It opens the directory named on
// the command line as a project, creates what META-INF/plugin.xml names as the platform would and
// shows the tool windows, the settings pages and the Help actions in one window.
package com.intellij.idea;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.BaseComponent;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Main {
    public final Project project;
    public final List<ProjectComponent> projectComponents = new ArrayList<ProjectComponent>();
    public final List<Configurable> configurables = new ArrayList<Configurable>();
    public final List<AnAction> helpActions = new ArrayList<AnAction>();

    /** Opens directory as a project and creates what plugin.xml names for it. */
    public Main(File directory) throws Exception {
        project = new Project(directory);
        Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(Main.class.getResourceAsStream("/META-INF/plugin.xml")).getDocumentElement();
        for (Element service : elements(plugin, "projectService")) {
            String implementation = service.getAttribute("serviceImplementation");
            String name = service.getAttribute("serviceInterface");
            ServiceManager.PROJECT_SERVICES.put(name.isEmpty() ? implementation : name, implementation);
        }
        Map<Class<?>, Object> applicationComponents = ApplicationManager.getApplication().components;
        for (Element component : elements(plugin, "implementation-class")) {
            String name = component.getTextContent().trim();
            // Components not under application-components, module components included, become
            // project components here; the IntelliJ Platform keeps module components apart from
            // project components.
            if (component.getParentNode().getParentNode().getNodeName().equals("application-components")) {
                Object instance = ServiceManager.newInstance(name, null);
                applicationComponents.put(instance.getClass(), instance);
            } else {
                projectComponents.add((ProjectComponent) ServiceManager.newInstance(name, project));
            }
        }
        for (Element configurable : elements(plugin, "projectConfigurable")) {
            configurables.add((Configurable) ServiceManager.newInstance(configurable.getAttribute("instance"), project));
        }
        // Only actions placed in HelpMenu are created, and by class name alone; the IntelliJ
        // Platform registers actions for whatever group add-to-group names.
        for (Element group : elements(plugin, "add-to-group")) {
            if (group.getAttribute("group-id").equals("HelpMenu")) {
                helpActions.add((AnAction) ServiceManager.newInstance(((Element) group.getParentNode()).getAttribute("class"), null));
            }
        }
    }

    private static List<Element> elements(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        List<Element> result = new ArrayList<Element>();
        for (int i = 0; i < nodes.getLength(); i++) {
            result.add((Element) nodes.item(i));
        }
        return result;
    }

    private static void onEventThread(Runnable runnable) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            SwingUtilities.invokeAndWait(runnable);
        }
    }

    /** initComponent of every component, then projectOpened, on the Swing event thread. */
    public void start() throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                for (Object component : ApplicationManager.getApplication().components.values()) {
                    ((BaseComponent) component).initComponent();
                }
                for (ProjectComponent component : projectComponents) {
                    component.initComponent();
                }
                for (ProjectComponent component : projectComponents) {
                    component.projectOpened();
                }
            }
        });
    }

    /** projectClosed, then disposeComponent of the project components and the application components. */
    public void close() throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                for (ProjectComponent component : projectComponents) {
                    component.projectClosed();
                }
                for (ProjectComponent component : projectComponents) {
                    component.disposeComponent();
                }
                for (Object component : ApplicationManager.getApplication().components.values()) {
                    ((BaseComponent) component).disposeComponent();
                }
            }
        });
    }

    /** Shows a settings page; OK applies it when it is modified. */
    private static void showSettings(JFrame frame, Configurable configurable) {
        JComponent component = configurable.createComponent();
        configurable.reset();
        if (JOptionPane.showConfirmDialog(frame, component, configurable.getDisplayName(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION && configurable.isModified()) {
            configurable.apply();
        }
        configurable.disposeUIResources();
    }

    private void show() {
        final JFrame frame = new JFrame(project.getName());
        JTabbedPane tabs = new JTabbedPane();
        ToolWindowManager manager = ToolWindowManager.getInstance(project);
        for (String id : manager.getToolWindowIds()) {
            ToolWindow toolWindow = manager.getToolWindow(id);
            for (Content content : toolWindow.getContentManager().getContents()) {
                tabs.addTab(id, toolWindow.getIcon(), content.getComponent());
            }
        }
        frame.add(tabs);
        JMenu fileMenu = new JMenu("File");
        for (final Configurable configurable : configurables) {
            JMenuItem item = new JMenuItem("Settings... (" + configurable.getDisplayName() + ")");
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    showSettings(frame, configurable);
                }
            });
            fileMenu.add(item);
        }
        JMenu helpMenu = new JMenu("Help");
        for (final AnAction action : helpActions) {
            JMenuItem item = new JMenuItem(action.getTemplateText());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    action.actionPerformed(new AnActionEvent());
                }
            });
            helpMenu.add(item);
        }
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(helpMenu);
        frame.setJMenuBar(menuBar);
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                try {
                    close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                System.exit(0);
            }
        });
        frame.setSize(1000, 500);
        frame.setVisible(true);
    }

    public static void main(String[] args) throws Exception {
        final Main host = new Main(new File(args.length > 0 ? args[0] : "."));
        host.start();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                host.show();
            }
        });
    }
}
