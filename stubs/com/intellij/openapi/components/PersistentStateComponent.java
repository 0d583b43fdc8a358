// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
// The stand-in host keeps the state in memory; it reads and writes no storage file.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
    T getState();

    void loadState(T state);
}
