/*
 * SLF4J logger factory that returns the no-op logger for every tag, so all logging through it is
 * discarded.
 */
package unnamed;

import org.slf4j.ILoggerFactory;

public final class LoggerFactoryImpl implements ILoggerFactory {
    @Override
    public final org.slf4j.Logger getLogger(String tag) {
        return org.slf4j.helpers.NOPLogger.NOP_LOGGER;
    }
}
