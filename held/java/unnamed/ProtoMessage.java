package unnamed;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import java.io.IOException;

public interface ProtoMessage extends ProtoMessageBase {
   androidx.datastore.preferences.protobuf.n.a newBuilderForType();

   androidx.datastore.preferences.protobuf.n.a toBuilder();


   void writeTo(CodedOutputStream output) throws IOException;

   ByteBlock.Literal toByteString();

   /**
    * Number of bytes writeTo will produce.
    */
   int getSerializedSize();
}
