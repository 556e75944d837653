/*
 * Hands each name straight to SLF4J's LoggerFactory; DEFAULT is one shared instance with no state.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands out loggers by name.
 */
public class LoggerProvider {
    public static final LoggerProvider DEFAULT = new LoggerProvider();

    public Logger getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }
}
