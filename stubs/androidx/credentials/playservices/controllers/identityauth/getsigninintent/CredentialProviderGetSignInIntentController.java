/*
 * Stand-in for an androidx.credentials play-services controller: only the callback step that
 * ActionTask runs; with no Play services there is nothing to deliver, so it returns Unit.
 */
package androidx.credentials.playservices.controllers.identityauth.getsigninintent;

public final class CredentialProviderGetSignInIntentController {
    public static Object $r8$lambda$0CceaXcXO808hVbG1PFwXNfQChw(CredentialProviderGetSignInIntentController controller) {
        return kotlin.Unit.INSTANCE;
    }
}
