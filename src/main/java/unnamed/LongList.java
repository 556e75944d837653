/*
 * Protobuf list of boxed Long values, adding no members of its own.
 */
package unnamed;

public interface LongList extends com.google.protobuf.Internal.ProtobufList<Long> {
}
