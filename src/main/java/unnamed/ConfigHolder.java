/*
 * A shared instance whose pipeline is built once with a new sink. The fences make the pipeline and
 * the instance fully visible before INSTANCE is assigned.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ConfigHolder {

    public static final ConfigHolder INSTANCE;

    public Pipeline pipeline;

    static {
        ConfigHolder instance = new ConfigHolder();
        Sink sink = new Sink();
        Pipeline pipeline = new Pipeline();
        pipeline.sink = sink;
        VarHandle.storeStoreFence();
        instance.pipeline = pipeline;
        VarHandle.storeStoreFence();
        INSTANCE = instance;
    }
}
