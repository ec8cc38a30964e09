/*
 * Receives the messaging token: keeps it in prefs `cliplark` under pushToken, then lets the manager
 * register it on the server, which it does only once an account exists.
 */
package unnamed;

import com.velsatix.cliplark.CliplarkApp;

import kotlin.jvm.functions.Function1;

public final class TokenTarget implements Function1<Object, Object> {
    public final int kind;
    public CliplarkApp app;

    public TokenTarget(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object token) {
        switch (kind) {
            case 10:
                app.getSharedPreferences("cliplark", 0).edit().putString("pushToken", (String) token).apply();
                ((ClipSyncManager) app.syncManager.getValue()).registerPushToken();
        }
        return kotlin.Unit.INSTANCE;
    }
}
