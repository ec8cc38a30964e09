/* Stand-in for the encoders' shared descriptor step: builds one field's descriptor, starts the next. */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;

public final class DescriptorChain {
    public static FieldDescriptor.Builder next(FieldDescriptor.Builder builder, Annotation tag, String name) {
        builder.withProperty(tag).build();
        return FieldDescriptor.builder(name);
    }
}
