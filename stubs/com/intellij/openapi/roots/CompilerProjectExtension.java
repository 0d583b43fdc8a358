// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.roots;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;

public class CompilerProjectExtension {
    private final Project project;

    public CompilerProjectExtension(Project project) {
        this.project = project;
    }

    public static CompilerProjectExtension getInstance(Project project) {
        return ServiceManager.getService(project, CompilerProjectExtension.class);
    }

    /** The project's out folder, the platform's default output, or null when there is none. */
    public VirtualFile getCompilerOutput() {
        // Unlike IntelliJ, a configured output path is ignored.
        File out = new File(project.getBaseDir().getPath(), "out");
        return out.isDirectory() ? new VirtualFile(out) : null;
    }
}
