/*
 * Looks up a string for a Uri and a path, given a default value.
 */
package unnamed;

import android.net.Uri;

public interface UriResolver {
    String resolve(Uri uri, String path, String defaultValue);
}
