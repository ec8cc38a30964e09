/* Stand-in for the Compose value handed to VariantRunner by PairingTask stage 4. */
package unnamed;

public interface VariantValue {
}
