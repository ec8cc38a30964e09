/*
 * Exposes one shared instance. Its static block builds, through FieldDescriptor, DescriptorChain and
 * ProtoTag, a descriptor for an errorCode field tagged 1 and a textDetectionOptions field tagged 2.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.lang.invoke.VarHandle;

public final class TextDetectionOptionsEncoder implements ObjectEncoder {
    public static final TextDetectionOptionsEncoder INSTANCE = new TextDetectionOptionsEncoder();

    static {
        FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
        ProtoTag errorCodeTag = new ProtoTag();
        errorCodeTag.tag = 1;
        // The fence keeps each write to tag ordered before the tag is passed on.
        VarHandle.storeStoreFence();
        FieldDescriptor.Builder optionsBuilder = DescriptorChain.next(errorCodeBuilder, errorCodeTag, "textDetectionOptions");
        ProtoTag optionsTag = new ProtoTag();
        optionsTag.tag = 2;
        VarHandle.storeStoreFence();
        optionsBuilder.withProperty(optionsTag);
        optionsBuilder.build();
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
