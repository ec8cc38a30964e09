/*
 * Builds, in its static block, field descriptors for options, errorCode and durationMs. Each step
 * attaches a new ProtoTag, numbered 1, 2 and 3 in turn, through DescriptorChain and the builder's
 * withProperty. INSTANCE is the single shared encoder.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.lang.invoke.VarHandle;

public final class ErrorEventEncoder implements ObjectEncoder {

    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    static {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        ProtoTag tag = new ProtoTag();
        tag.tag = 1;
        // Each tag's number is made visible before the tag is handed on to the chain.
        VarHandle.storeStoreFence();
        FieldDescriptor.Builder builder1 = DescriptorChain.next(builder, tag, "errorCode");
        ProtoTag tag1 = new ProtoTag();
        tag1.tag = 2;
        VarHandle.storeStoreFence();
        FieldDescriptor.Builder builder2 = DescriptorChain.next(builder1, tag1, "durationMs");
        ProtoTag tag2 = new ProtoTag();
        tag2.tag = 3;
        VarHandle.storeStoreFence();
        builder2.withProperty(tag2);
        builder2.build();
    }

    @Override
    public final void encode(final Object obj, final Object dataEncoder) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) dataEncoder;
            throw null;
        }
        throw new ClassCastException();
    }
}
