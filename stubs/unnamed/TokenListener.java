/* Stand-in for Play services' OnSuccessListener adapter: hands the task's result to its target. */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TokenListener {
    public final int kind;
    public Function1 target;

    public TokenListener(int kind) {
        this.kind = kind;
    }

    public void onSuccess(Object result) {
        switch (kind) {
            case 7:
                target.invoke(result);
        }
    }
}
