/*
 * A field encoder that writes a summary item as four named fields. The item's offset becomes
 * baseAddress, its size becomes size, its key becomes name and its value becomes uuid. The single
 * shared INSTANCE and the static field keys serve every call.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageEncoder implements FieldEncoder {
   public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
   public static final FieldKey baseAddressKey = FieldKey.of("baseAddress");
   public static final FieldKey sizeKey = FieldKey.of("size");
   public static final FieldKey nameKey = FieldKey.of("name");
   public static final FieldKey uuidKey = FieldKey.of("uuid");

   @Override
   public final void encode(Object value, Object context) throws IOException {
      LogEvent.Session.Network2.Connection.ConnectionSummary.SummaryItem item = (LogEvent.Session.Network2.Connection.ConnectionSummary.SummaryItem)value;
      EncoderContext encoderContext = (EncoderContext)context;
      encoderContext.addLong(baseAddressKey, item.offset());
      encoderContext.addLong(sizeKey, item.size());
      encoderContext.addObject(nameKey, item.key());
      // The uuid is written as UTF-8 bytes rather than as a string; a null value stays null and is
      // still passed to addObject.
      String uuid = item.value();
      byte[] uuidBytes = null;
      if (uuid != null) {
         uuidBytes = uuid.getBytes(LogEvent.UTF_8);
      }

      encoderContext.addObject(uuidKey, uuidBytes);
   }
}
