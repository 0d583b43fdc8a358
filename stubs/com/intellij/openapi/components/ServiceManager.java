// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.components;

import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.CompilerProjectExtension;
import com.intellij.openapi.wm.ToolWindowManager;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
    /** Implementation class names by service class name: the platform's own and the projectService entries of plugin.xml. */
    public static final Map<String, String> PROJECT_SERVICES = new HashMap<String, String>();

    static {
        for (Class<?> c : new Class<?>[] {ToolWindowManager.class, ModuleManager.class, CompilerProjectExtension.class}) {
            PROJECT_SERVICES.put(c.getName(), c.getName());
        }
    }

    /** One instance per project and service, created on the first request. */
    public static <T> T getService(Project project, Class<T> serviceClass) {
        Object service = project.services.get(serviceClass);
        if (service == null) {
            String implementation = PROJECT_SERVICES.get(serviceClass.getName());
            if (implementation == null) {
                throw new IllegalStateException("No project service registered for " + serviceClass.getName());
            }
            service = newInstance(implementation, project);
            project.services.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }

    /** Creates a class through its Project constructor when it has one, else through its no-argument one. */
    public static Object newInstance(String className, Project project) {
        try {
            Class<?> c = Class.forName(className);
            try {
                return c.getConstructor(Project.class).newInstance(project);
            } catch (NoSuchMethodException e) {
                return c.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }
}
