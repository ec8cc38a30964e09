/*
 * Singleton encoder. Its static initializer builds a field descriptor from the names options and
 * errorCode and the tags 1 and 2.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.lang.invoke.VarHandle;

public final class OptionsErrorCodeEncoder implements ObjectEncoder {
   public static final OptionsErrorCodeEncoder INSTANCE = new OptionsErrorCodeEncoder();

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ObjectEncoderContext encodingContext = (ObjectEncoderContext)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      FieldDescriptor.Builder options = FieldDescriptor.builder("options");
      ProtoTag firstTag = new ProtoTag();
      firstTag.tag = 1;
      // The fence makes each tag value visible before its ProtoTag is passed on.
      VarHandle.storeStoreFence();
      FieldDescriptor.Builder errorCode = DescriptorChain.next(options, firstTag, "errorCode");
      ProtoTag secondTag = new ProtoTag();
      secondTag.tag = 2;
      VarHandle.storeStoreFence();
      errorCode.withProperty(secondTag);
      errorCode.build();
   }
}
