package unnamed;

/* Выполняет execute() и передаёт выброшенное исключение обработчику, если он задан */
public abstract class SafeTask implements Runnable { 
	public final ExceptionHandler errorHandler;

	public SafeTask() {
		this.errorHandler = null;
	}

	public SafeTask(ExceptionHandler error) {
		this.errorHandler = error;
	}

	public abstract void execute();

	@Override
	public final void run() {
		try {
			execute();
		} catch (Exception e) {
			if (errorHandler != null) errorHandler.handle(e);
		} 
	}
}
