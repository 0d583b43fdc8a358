// Stand-in for the IntelliJ Platform API: only the members the plugin calls, doing the plain work.
package com.intellij.openapi.diagnostic;

public class Logger {
    private final java.util.logging.Logger logger;

    private Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public static Logger getInstance(Class<?> c) {
        return new Logger(java.util.logging.Logger.getLogger(c.getName()));
    }

    public void info(String message) {
        logger.info(message);
    }
}
