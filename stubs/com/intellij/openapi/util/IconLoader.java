// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.util;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconLoader {
    /** Loads an image from the classpath, by its absolute resource path. */
    public static Icon getIcon(String path) {
        return new ImageIcon(IconLoader.class.getResource(path));
    }
}
