/*
 * Declares a logging contract with five levels, from trace to error. Each level has an enabled
 * check so callers can skip building costly messages, plain and throwable-carrying message
 * overloads, and a value-plus-message form. Debug and info also take a two-argument format. Two
 * methods log selector events, one of them with a failure cause.
 */
package unnamed;

import java.io.Serializable;
import java.nio.channels.spi.AbstractSelector;

public interface InternalLogger
{
	boolean isTraceEnabled();

	boolean isDebugEnabled();

	void trace(final String message);

	void trace(final String message, final Throwable throwable);

	boolean isInfoEnabled();

	void traceValue(final Object value, final String message);

	boolean isWarnEnabled();

	String getName();

	void debug(final String message);

	boolean isErrorEnabled();

	/**
	 * Takes exactly two format arguments, the second restricted to Serializable.
	 */
	void debugFormat(final String format, final Object first, final Serializable second);

	void debug(final String message, final Throwable throwable);

	/**
	 * Takes any number of arguments in one call, with no separate message string.
	 */
	void debugArgs(final Object... args);

	void info(final String message, final Throwable throwable);

	void warn(final String message, final Throwable throwable);

	void debugValue(final Object value, final String message);

	void error(final String message, final Throwable throwable);

	void info(final String message);

	void warn(final String message);

	void error(final String message);

	void infoValue(final Object value, final String message);

	/**
	 * Pairs the selector with the throwable that caused its failure.
	 */
	void logSelectorFailure(final AbstractSelector selector, final Throwable throwable);

	void infoFormat(final String format, final Object first, final Serializable second);

	void logSelector(final AbstractSelector selector);
}
