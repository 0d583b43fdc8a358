// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.application;

public class ApplicationManager {
    private static final Application APPLICATION = new Application();

    public static Application getApplication() {
        return APPLICATION;
    }
}
