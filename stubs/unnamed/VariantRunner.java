/* Stand-in for a Compose piece that PairingTask stage 4 runs twice, in variants 1 and 2, with a
 * VariantValue; what it does is the implementor's. */
package unnamed;

import kotlin.coroutines.Continuation;

public interface VariantRunner {
   /** suspend: runs variant 1 or 2 with the value. */
   Object run(VariantValue value, int variant, Continuation continuation);
}
