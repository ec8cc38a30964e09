/*
 * Builds, in its static block, a field descriptor named errorCode carrying a ProtoTag numbered 1,
 * using a fence before the tag is attached. INSTANCE is the single shared encoder.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.lang.invoke.VarHandle;

public final class ErrorCodeEncoder implements ObjectEncoder {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorCode");
        ProtoTag tag = new ProtoTag();
        tag.tag = 1;
        VarHandle.storeStoreFence();
        builder.withProperty(tag);
        builder.build();
    }

    @Override
    public final void encode(final Object value, final Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
