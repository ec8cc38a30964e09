/*
 * Stand-in for an androidx.credentials play-services controller: only the callback step that
 * ActionTask runs; with no Play services there is nothing to deliver, so it returns Unit.
 */
package androidx.credentials.playservices.controllers.identityauth.createpublickeycredential;

public final class CredentialProviderCreatePublicKeyCredentialController {
    public static Object $r8$lambda$GvK00uElfYLpBvi_bqSrzcaE3Io(CredentialProviderCreatePublicKeyCredentialController controller) {
        return kotlin.Unit.INSTANCE;
    }
}
