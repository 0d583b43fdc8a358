// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.application;

import java.util.LinkedHashMap;
import java.util.Map;

public class Application {
    /** The application components by class, in the order plugin.xml names them. */
    public final Map<Class<?>, Object> components = new LinkedHashMap<Class<?>, Object>();

    public <T> T getComponent(Class<T> componentClass) {
        return componentClass.cast(components.get(componentClass));
    }
}
