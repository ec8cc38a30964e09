/*
 * Exposes one shared instance. Its static block builds, through jc0, fe2 and nt2, a descriptor for
 * an errorCode field tagged 1 and a textDetectionOptions field tagged 2.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class TextDetectionOptionsEncoder implements xc1 {
    public static final TextDetectionOptionsEncoder INSTANCE = new TextDetectionOptionsEncoder();

    static {
        ar0 builder = jc0.a("errorCode");
        nt2 errorCodeTag = new nt2();
        errorCodeTag.a = 1;
        // The fence keeps each tag's write to a ordered before the tag is passed on.
        VarHandle.storeStoreFence();
        ar0 optionsBuilder = fe2.d(builder, errorCodeTag, "textDetectionOptions");
        nt2 optionsTag = new nt2();
        optionsTag.a = 2;
        VarHandle.storeStoreFence();
        optionsBuilder.S(optionsTag);
        optionsBuilder.o();
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            yc1 encoderContext = (yc1) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
