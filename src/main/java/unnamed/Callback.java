package unnamed;

import java.util.EventListener;

/**
 * Listens for the completion of an {@link AsyncResult}.
 */
public interface Callback<F extends AsyncResult<?>> extends EventListener {
}
