/*
 * A shared size estimator that counts only readable bytes. A ByteBuf counts directly, and a
 * BufferHolder counts through its content. Anything else counts as zero.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class SizeEstimatorProvider implements SizeEstimator {
   public static final SizeEstimatorProvider INSTANCE = new SizeEstimatorProvider();
   public final Estimator estimator = new Estimator();

   @Override
   public final Estimator getEstimator() {
      return estimator;
   }

   public static final class Estimator implements SizeEstimator.Handle {
      @Override
      public final int estimate(Object message) {
         int size = 0;
         if (message instanceof ByteBuf) {
            // Readable bytes are writerIndex minus readerIndex: indices 10 and 50 give 40.
            size = ((ByteBuf)message).readableBytes();
         } else if (message instanceof BufferHolder) {
            size = ((BufferHolder)message).content().readableBytes();
         } else if (message instanceof CountingSource) {
            size = 0;
         }

         return size;
      }
   }
}
