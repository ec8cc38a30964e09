/*
 * Stand-in for an androidx.credentials play-services controller: only the callback step that
 * ActionTask runs; with no Play services there is nothing to deliver, so it returns Unit.
 */
package androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential;

public final class CreateDigitalCredentialController {
    public static Object $r8$lambda$oEITb7BsTfA8aCvvb7LhtES9DOA(CreateDigitalCredentialController controller) {
        return kotlin.Unit.INSTANCE;
    }
}
