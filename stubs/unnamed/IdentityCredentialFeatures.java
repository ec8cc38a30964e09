/* Stand-in for the identity-credentials features list; this stand-in asks for none. */
package unnamed;

public final class IdentityCredentialFeatures {
    public static final GmsFeature[] FEATURES = new GmsFeature[0];
}
