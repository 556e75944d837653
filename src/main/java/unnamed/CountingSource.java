/*
 * BufferRef that also exposes a count, an offset and a size that may throw IOException.
 */
package unnamed;

import java.io.IOException;

public abstract interface CountingSource
  extends BufferRef
{
  public abstract long count();
  
  public abstract long getOffset();

  public abstract long getSize()
    throws IOException;
}
