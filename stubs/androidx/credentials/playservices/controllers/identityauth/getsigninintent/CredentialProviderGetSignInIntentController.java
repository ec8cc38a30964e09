/*
 * Stand-in for an androidx.credentials play-services controller: Sign in with Google. There is no
 * account picker here: the request (its nonce) is answered at once with the Google sign-in
 * stand-in's ID token (backend.GoogleSignIn.chosen), which the result step that ActionTask kind 20
 * runs hands to the callback.
 */
package androidx.credentials.playservices.controllers.identityauth.getsigninintent;

import backend.GoogleSignIn;

import kotlin.jvm.functions.Function1;

public final class CredentialProviderGetSignInIntentController {
    public String nonce;
    public Function1 callback;

    public static Object $r8$lambda$0CceaXcXO808hVbG1PFwXNfQChw(CredentialProviderGetSignInIntentController controller) {
        return controller.callback.invoke(GoogleSignIn.chosen(controller.nonce));
    }
}
