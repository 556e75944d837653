package unnamed;

import org.slf4j.ILoggerFactory;

public final class LoggerFactoryImpl implements ILoggerFactory {
    @Override
    public final Logger2 getLogger(String tag) {
        return NoOpLogger.INSTANCE;
    }
}
