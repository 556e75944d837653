package unnamed;

/** Told how an asynchronous result completed (implemented by the multi-purpose listeners). */
public interface CompletionListener {
}
