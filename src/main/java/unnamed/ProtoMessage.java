/*
 * Interface for a protobuf-lite message. It exposes builders for new or copied messages, and
 * serializes either to a CodedOutputStream or to a ByteString.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import java.io.IOException;

public interface ProtoMessage extends ProtoMessageBase {
   androidx.datastore.preferences.protobuf.MessageLite.Builder newBuilderForType();

   androidx.datastore.preferences.protobuf.MessageLite.Builder toBuilder();


   void writeTo(CodedOutputStream output) throws IOException;

   androidx.datastore.preferences.protobuf.ByteString toByteString();

   /**
    * The byte length of the encoded message.
    */
   int getSerializedSize();
}
