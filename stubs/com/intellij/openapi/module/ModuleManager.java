// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.module;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModuleManager {
    private final Project project;

    public ModuleManager(Project project) {
        this.project = project;
    }

    public static ModuleManager getInstance(Project project) {
        return ServiceManager.getService(project, ModuleManager.class);
    }

    /** One module per *.iml file in the project directory or a direct subfolder of it. */
    public Module[] getModules() {
        List<VirtualFile> directories = new ArrayList<VirtualFile>(Arrays.asList(project.getBaseDir().getChildren()));
        directories.add(project.getBaseDir());
        List<Module> modules = new ArrayList<Module>();
        for (VirtualFile directory : directories) {
            for (VirtualFile file : directory.getChildren()) {
                if ("iml".equals(file.getExtension()) && !file.isDirectory()) {
                    modules.add(new Module(file));
                }
            }
        }
        return modules.toArray(new Module[modules.size()]);
    }
}
