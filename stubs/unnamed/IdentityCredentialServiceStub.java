/* Stand-in for the IIdentityCredentialService stub class. */
package unnamed;

public final class IdentityCredentialServiceStub {
    public static final int VERSION = 0;
}
