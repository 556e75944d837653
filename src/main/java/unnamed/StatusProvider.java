package unnamed;

import com.google.android.gms.common.api.Result;

/**
 * A result that carries a status.
 */
public interface StatusProvider extends Result {
}
