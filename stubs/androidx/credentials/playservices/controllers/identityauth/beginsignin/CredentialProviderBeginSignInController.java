/*
 * Stand-in for an androidx.credentials play-services controller: only the callback step that
 * ActionTask runs; with no Play services there is nothing to deliver, so it returns Unit.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

public final class CredentialProviderBeginSignInController {
    public static Object $r8$lambda$OYhwB46TeeE95vp_UZIRG4p_SnE(CredentialProviderBeginSignInController controller) {
        return kotlin.Unit.INSTANCE;
    }
}
