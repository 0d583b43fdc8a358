// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.fileChooser;

public class FileChooserDescriptor {
    final boolean chooseFiles;
    final boolean chooseFolders;
    final boolean chooseMultiple;

    /**
     * Unlike IntelliJ, the three jar flags are ignored.
     */
    public FileChooserDescriptor(boolean chooseFiles, boolean chooseFolders, boolean chooseJars, boolean chooseJarsAsFiles, boolean chooseJarContents, boolean chooseMultiple) {
        this.chooseFiles = chooseFiles;
        this.chooseFolders = chooseFolders;
        this.chooseMultiple = chooseMultiple;
    }
}
