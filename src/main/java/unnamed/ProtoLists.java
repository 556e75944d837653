/*
 * Returns a mutable copy of the double list with the requested capacity.
 */
package unnamed;

import com.google.protobuf.Internal;

public final class ProtoLists {
   public static Internal.ProtobufList copyWithCapacity(Internal.DoubleList list, int capacity) {
      return list.mutableCopyWithCapacity(capacity);
   }
}
