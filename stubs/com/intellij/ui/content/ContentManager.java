// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.ui.content;

import java.util.ArrayList;
import java.util.List;

public class ContentManager {
    private final List<Content> contents = new ArrayList<Content>();

    public void addContent(Content content) {
        contents.add(content);
    }

    public Content[] getContents() {
        return contents.toArray(new Content[contents.size()]);
    }
}
