/* Stand-in for kotlin's () -> R under the files' name: a kotlin Function0, one method invoke() (SYNONYMS K3, C20). */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface TransactionBlock extends Function0 {
}
