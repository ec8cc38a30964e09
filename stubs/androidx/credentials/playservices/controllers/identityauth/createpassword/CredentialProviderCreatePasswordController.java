/*
 * Stand-in for an androidx.credentials play-services controller: only the callback step that
 * ActionTask runs; with no Play services there is nothing to deliver, so it returns Unit.
 */
package androidx.credentials.playservices.controllers.identityauth.createpassword;

public final class CredentialProviderCreatePasswordController {
    public static Object $r8$lambda$GFlJXL_70gAT0nTUSI_7R5m2R5o(CredentialProviderCreatePasswordController controller) {
        return kotlin.Unit.INSTANCE;
    }
}
