// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

public class FileChooser {
    /** Shows a JFileChooser at toSelect; returns the chosen files, or an empty array on cancel. */
    public static VirtualFile[] chooseFiles(FileChooserDescriptor descriptor, Component parent, Project project, VirtualFile toSelect) {
        JFileChooser chooser = new JFileChooser(toSelect == null ? null : toSelect.getPath());
        // Unlike IntelliJ, which reads the modules named in the project configuration, this only
        // scans for .iml files.
        chooser.setFileSelectionMode(!descriptor.chooseFolders ? JFileChooser.FILES_ONLY
                : descriptor.chooseFiles ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.DIRECTORIES_ONLY);
        chooser.setMultiSelectionEnabled(descriptor.chooseMultiple);
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return new VirtualFile[0];
        }
        File[] files = chooser.getSelectedFiles();
        if (files.length == 0) {
            files = new File[] {chooser.getSelectedFile()};
        }
        VirtualFile[] result = new VirtualFile[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new VirtualFile(files[i]);
        }
        return result;
    }
}
