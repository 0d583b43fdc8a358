// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.module;

import com.intellij.openapi.vfs.VirtualFile;

public class Module {
    private final VirtualFile moduleFile;

    public Module(VirtualFile moduleFile) {
        this.moduleFile = moduleFile;
    }

    public VirtualFile getModuleFile() {
        return moduleFile;
    }
}
