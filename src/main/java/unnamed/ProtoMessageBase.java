package unnamed;

/**
 * Marker for protocol buffer messages.
 */
public interface ProtoMessageBase {
}
