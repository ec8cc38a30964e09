/*
 * installedInfo reads this app's own PackageInfo with the given flags and reduces it to the
 * package name, the long version code and the set of APK content signers. context and flags are
 * untyped fields that are cast on use, so they must hold a Context and a PackageInfoFlags before
 * the call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Reads the installed package with the given flags (signing certificates) for the updater. */
public final class PackageInspector {
    public Object context;
    public Object flags;

    public final PackageSummary installedInfo() throws PackageManager.NameNotFoundException {
        Context context = (Context) this.context;
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), (PackageManager.PackageInfoFlags) flags);
        SigningInfo signingInfo = info.signingInfo;
        // signingInfo is null when the flags did not ask for signing certificates; the signer set
        // is then empty.
        return new PackageSummary(info.packageName, info.getLongVersionCode(), signerSet(signingInfo != null ? signingInfo.getApkContentsSigners() : null));
    }

    public static Set signerSet(Signature[] signatures) {
        // A null array gives an empty set; equal signatures collapse into one entry.
        return signatures == null ? new HashSet<>() : new HashSet<>(Arrays.asList(signatures));
    }
}
