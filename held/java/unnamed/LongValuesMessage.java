/*
 * Protobuf-lite style message holding one int value with a presence bit and a repeated list of
 * longs. The static helpers change a message in place: setValue marks the field present, and
 * addAllValues replaces a non-mutable list with a mutable copy before appending. dispatch answers
 * the runtime's numbered requests after remapping the number through MethodSwitchMap, returning a
 * new instance, a new Builder, schema info, the default instance, the shared parser, the byte 1 or
 * null.
 */
package unnamed;

import java.util.List;

public final class LongValuesMessage extends LiteMessage<LongValuesMessage, LongValuesMessage.Builder> implements ProtoMessageOrBuilder {
   private static final LongValuesMessage DEFAULT_INSTANCE;
   private static volatile MessageParser<LongValuesMessage> PARSER;
   /**
    * Presence bits; only bit 0 (value 1) is used and marks value_ as set, so setValue(m, 0) still
    * makes hasValue return true.
    */
   private int bitField0_;
   private int value_;
   /**
    * Starts as the shared PrimitiveLongList.EMPTY; it is only appended to after addAllValues has
    * swapped in a copy whenever isMutable is false.
    */
   private LongList values_ = PrimitiveLongList.EMPTY;

   public static void addAllValues(LongValuesMessage message, List values) {
      if (!((BaseProtoList) message.values_).isMutable) {
         message.values_ = LiteMessage.mutableCopy(message.values_);
      }

      BaseLiteMessage.addAll(values, message.values_);
   }

   public static LongValuesMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
   }

   public static void setValue(LongValuesMessage message, int value) {
      message.bitField0_ |= 1;
      message.value_ = value;
   }

   @Override
   public final Object dispatch(int method) {
      // The incoming number is 1-based and remapped through MethodSwitchMap.INDEX; a number that
      // maps to no case throws UnsupportedOperationException.
      switch (MethodSwitchMap.INDEX[method - 1]) {
      case 1:
         return new LongValuesMessage();
      case 2:
         return new Builder();
      case 3:
         Object[] objects = new Object[]{"", "", ""};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
         return DEFAULT_INSTANCE;
      case 5:
         // Double-checked lazy creation: the volatile PARSER is read once without a lock and again
         // under the class lock, so concurrent first calls end up sharing one parser.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (LongValuesMessage.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new LiteMessage.DefaultParser<>(23, (byte) 0);
                  PARSER = parser;
               }
            }
         }

         return parser;
      case 6:
         return (byte)1;
      case 7:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public final int getValue() {
      return this.value_;
   }

   public final int getValueCount() {
      return this.values_.size();
   }

   /**
    * Casts to PrimitiveLongList to read an unboxed long; the index is passed straight to getLong
    * with no check of its own.
    */
   public final long getValueAt(int index) {
      return ((PrimitiveLongList)this.values_).getLong(index);
   }

   public final List<Long> getValuesList() {
      return this.values_;
   }

   public final boolean hasValue() {
      boolean result;
      if((this.bitField0_ & 1) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   static {
      // The default instance is created and registered when the class loads, before newBuilder or
      // a Builder constructor can ask for it.
      LongValuesMessage instance = new LongValuesMessage();
      DEFAULT_INSTANCE = instance;
      LiteMessage.registerDefault(LongValuesMessage.class, instance);
   }

   public static final class Builder extends LiteMessage.MessageBuilder<LongValuesMessage, Builder> implements ProtoMessageOrBuilder {
      public Builder() {
         super(LongValuesMessage.getDefaultInstance());
      }
   }
}
