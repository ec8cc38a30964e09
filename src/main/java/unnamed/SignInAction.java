package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0, the Google sign-in button: Credential Manager's Sign in with Google for a fresh nonce (its
 * result step is ActionTask kind 20), then the manager signs in with that ID token. Kind 1, «Выйти»:
 * closes the sheet (state) and signs out.
 */
public final class SignInAction implements Function0 {
    public final int kind;
    public ClipSyncManager manager;
    public CoroutineScope scope;
    public MutableState state;

    public SignInAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            String nonce = UUID.randomUUID().toString();
            CredentialProviderGetSignInIntentController controller = new CredentialProviderGetSignInIntentController();
            controller.nonce = nonce;
            controller.callback = idToken -> BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) (receiver, continuation) -> manager.signIn(new IdTokenCredential((String) idToken, nonce), (Continuation) continuation));
            ActionTask result = new ActionTask(20);
            result.target = controller;
            result.invoke();
        } else {
            state.setValue(Boolean.FALSE);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (Function2) (receiver, continuation) -> manager.signOut((Continuation) continuation));
        }
        return Unit.INSTANCE;
    }
}
