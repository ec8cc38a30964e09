package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function2;

/** A job that a restart replaces (AppTaskCoroutine label 4): the running one, and the work each run does. */
public final class RestartableJob {
   public final AtomicReference current = new AtomicReference();
   /** suspend (CoroutineScope) -> Unit */
   public Function2 block;
}
