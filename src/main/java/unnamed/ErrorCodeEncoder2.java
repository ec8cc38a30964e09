/*
 * Singleton encoder. Its static initializer builds a field descriptor from the names options and
 * errorCode and the tags 1 and 2.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ErrorCodeEncoder2 implements Encoder {
   public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         EncodingContext encodingContext = (EncodingContext)context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      TagBuilder2 options = FieldFactory.named("options");
      FieldTag firstTag = new FieldTag();
      firstTag.tag = 1;
      // The fence makes each tag value visible before its FieldTag is passed on.
      VarHandle.storeStoreFence();
      TagBuilder2 errorCode = DescriptorSupport.tagged(options, firstTag, "errorCode");
      FieldTag secondTag = new FieldTag();
      secondTag.tag = 2;
      VarHandle.storeStoreFence();
      errorCode.tag(secondTag);
      errorCode.build();
   }
}
