/*
 * Singleton ObjectEncoder whose static initializer builds a field descriptor named detectionType
 * that carries a ProtoTag of 1.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.lang.invoke.VarHandle;

public final class DetectionTypeEncoder implements ObjectEncoder {
  public static final DetectionTypeEncoder INSTANCE = new DetectionTypeEncoder();

  static {
    FieldDescriptor.Builder builder = FieldDescriptor.builder("detectionType");
    ProtoTag protoTag = new ProtoTag();
    protoTag.tag = 1;
    // The fence orders the write of tag before the ProtoTag is handed to the builder.
    VarHandle.storeStoreFence();
    builder.withProperty(protoTag);
    builder.build();
  }

  @Override
  public final void encode(Object value, Object context) {
    if (value == null) {
      ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
      throw null;
    }
    throw new ClassCastException();
  }
}
