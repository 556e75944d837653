package unnamed;

/**
 * Told when a task succeeds.
 */
public interface SuccessListener {
    void onSuccess(Object result);
}
