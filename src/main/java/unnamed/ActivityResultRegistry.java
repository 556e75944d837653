/*
 * Routes activity results back to registered callbacks by key. register gives each key a random
 * request code once, stores the callback and contract for it, and hands over any result that
 * arrived earlier. onActivityResult maps the code back to its key. It delivers at once only when a
 * callback exists and the key is in requestedKeys; otherwise it parks the raw result in
 * pendingResultsBundle for the next register of that key. dispatch is left to subclasses.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ActivityResultRegistry {

  /**
   * keyByCode and codeByKey are inverse maps; register always fills both together.
   */
  public final HashMap keyByCode = new HashMap<>();
  public final HashMap codeByKey = new HashMap<>();
  public final HashMap callbacks = new HashMap<>();
  /**
   * Only keys listed here get live delivery, and onActivityResult removes a key after delivering
   * to it once.
   */
  public ArrayList<String> requestedKeys = new ArrayList<>();
  public final transient HashMap callbackEntries = new HashMap<>();
  /**
   * Values here are passed to the callback unconverted, while pendingResultsBundle entries are
   * converted by the contract first.
   */
  public final HashMap pendingResults = new HashMap<>();
  public final Bundle pendingResultsBundle = new Bundle();

  public abstract void dispatch(final int requestCode,
                                final s3 contract,
                                @SuppressLint({"UnknownNullness"})
                                final Object input);


  public final boolean onActivityResult(final int requestCode,
                                        final int resultCode,
                                        final Intent data) {
    String keyByCode = (String) this.keyByCode.get(requestCode);

    // A code that register never assigned is not handled, so the method reports false.
    if (keyByCode == null) {
      return false;
    } else {
      CallbackEntry<?> ce = (CallbackEntry<?>) this.callbackEntries.get(keyByCode);
      if (ce != null) {
        ResultCallback callback = ce.callback;
        if (this.requestedKeys.contains(keyByCode)) {
          //noinspection unchecked
          callback.onResult(ce.contract.c(data, resultCode));
          // Removing the key means a second result for the same key is parked instead of
          // delivered.
          requestedKeys.remove(keyByCode);
          return true;
        }
      }
      // Drops any older raw value for the key, so the next register delivers only the parked
      // ActivityResult.
      pendingResults.remove(keyByCode);
      ActivityResult result = new ActivityResult(data, resultCode);
      pendingResultsBundle.putParcelable(keyByCode, result);
      return true;
    }
  }

  public final ResultLauncher register(
      final String key,
      final s3 contract,
      final ResultCallback callback) {
    // A key registered again keeps its first request code; only the callback entry is replaced.
    if (this.codeByKey.get(key) == null) {
      // Picks a random request code of at least 65536 that is not yet in use.
      int nextInt = new java.util.Random().nextInt(2147418112);
      int requestCode;
      while (true) {
        // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 up to 2147483647
        // without overflow.
        requestCode = nextInt + 65536;
        if (this.keyByCode.containsKey(requestCode) == false) {
          break;
        }
        nextInt = new java.util.Random().nextInt(2147418112);
      }
      this.keyByCode.put(requestCode, key);
      this.codeByKey.put(key, requestCode);
    }
    // Stored before the pending results are delivered, so the new callback is the one that
    // receives them.
    this.callbackEntries.put(key, new CallbackEntry<>(callback, contract));
    if (this.pendingResults.containsKey(key)) {
      Object result = this.pendingResults.get(key);
      this.pendingResults.remove(key);
      //noinspection unchecked
      callback.onResult(result);
    }
    final ActivityResult result =
        (ActivityResult) this.pendingResultsBundle.getParcelable(key);
    if (result != null) {
      this.pendingResultsBundle.remove(key);
      int resultCode = result.resultCode;
      //noinspection unchecked
      callback.onResult(contract.c(result.data, resultCode));
    }
    return new ResultLauncher(this, key, contract);
  }

  /**
   * Keeps the callback with the contract registered alongside it, so the contract's output type
   * matches what the callback receives.
   */
  public static final class CallbackEntry<O> {

    public final ResultCallback<O> callback;
    public final s3<?, O> contract;

    public CallbackEntry(ResultCallback<O> callback, s3<?, O> contract) {
      this.callback = callback;
      this.contract = contract;
    }
  }

  public static final class ResultKey {}
}
