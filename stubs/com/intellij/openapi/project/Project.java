// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** A directory opened as a project. */
public class Project {
    private final File directory;
    /** The project services by class, created on demand by ServiceManager. */
    public final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public Project(File directory) {
        this.directory = directory.getAbsoluteFile().toPath().normalize().toFile();
    }

    public String getName() {
        return directory.getName();
    }

    public VirtualFile getBaseDir() {
        return new VirtualFile(directory);
    }
}
