/*
 * Writes a value using a caller-supplied context, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

public interface Writer<TValue, TContext> {
   void write(TValue value, TContext context) throws IOException;
}
