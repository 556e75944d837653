/*
 * Reports any thread's uncaught exception to the service's error log, tagged with the label given
 * at construction; calls are serialized on this logger.
 */
package unnamed;

public final class ExceptionLogger implements Thread.UncaughtExceptionHandler {
	public ExceptionLogger(LoggingService service, String label) {
		this.service = service;
		tag = label;
	}

	@Override
	public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
		service.getLog().error.report(throwable, tag);
	}

	public final LoggingService service;
	public final String tag;
}
