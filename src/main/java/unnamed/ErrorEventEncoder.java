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
        FieldDescriptor.Builder optionsBuilder = FieldDescriptor.builder("options");
        ProtoTag optionsTag = new ProtoTag();
        optionsTag.tag = 1;
        // Each tag's number is made visible before the tag is handed on to the chain.
        VarHandle.storeStoreFence();
        FieldDescriptor.Builder errorCodeBuilder = DescriptorChain.next(optionsBuilder, optionsTag, "errorCode");
        ProtoTag errorCodeTag = new ProtoTag();
        errorCodeTag.tag = 2;
        VarHandle.storeStoreFence();
        FieldDescriptor.Builder durationMsBuilder = DescriptorChain.next(errorCodeBuilder, errorCodeTag, "durationMs");
        ProtoTag durationMsTag = new ProtoTag();
        durationMsTag.tag = 3;
        VarHandle.storeStoreFence();
        durationMsBuilder.withProperty(durationMsTag);
        durationMsBuilder.build();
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
