package unnamed;

/**
 * Holds the full and lite runtime schema instances.
 */
public final class ProtobufSchemas {

  /** Full runtime schema, or null when it cannot be loaded. */
  public static final InstanceSchema FULL_SCHEMA;

  /** Lite runtime schema. */
  public static final androidx.datastore.preferences.protobuf.b0 LITE_SCHEMA;

  static {
    InstanceSchema schema = null;
    try {
      // Loaded by name so that a missing full runtime class ends as a caught exception here rather
      // than failing to link.
      schema = (InstanceSchema)
          Class.forName("androidx.datastore.preferences.protobuf.NewInstanceSchemaFull")
              .getDeclaredConstructor()
              .newInstance();
    } catch (Exception e) {
      // The full runtime is optional; leave the schema unset.
    }
    // Any Exception above leaves FULL_SCHEMA null, while LITE_SCHEMA is always created.
    FULL_SCHEMA = schema;
    LITE_SCHEMA = new androidx.datastore.preferences.protobuf.b0();
  }
}
