/*
 * Immutable package name, version code and signer set, as built by PackageInspector.installedInfo.
 */
package unnamed;

import java.util.Set;

public final class PackageSummary {
    public final String packageName;
    public final long versionCode;
    public final Set signers;

    public PackageSummary(String packageName, long versionCode, Set signers) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.signers = signers;
    }
}
