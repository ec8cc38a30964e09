/* Stand-in for kotlin's (T) -> R under the files' name: a kotlin Function1, one method invoke(x) (SYNONYMS K4). */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Operation extends Function1 {
}
