/* Stand-in for Compose SnapshotMutationPolicy. */
package unnamed;

public interface SavePolicy {
    boolean equivalent(Object a, Object b);
}
