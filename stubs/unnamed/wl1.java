/* Stand-in for a minified Compose piece (wl1) that PairingTask stage 4 runs twice, in variants 1 and 2,
 * with a pa2 value; the first commit says nothing more about it, so its work is the implementor's. */
package unnamed;

import kotlin.coroutines.Continuation;

public interface wl1 {
   /** suspend: runs variant 1 or 2 with the value. */
   Object run(pa2 value, int variant, Continuation continuation);
}
