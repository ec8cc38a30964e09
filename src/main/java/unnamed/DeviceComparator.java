/*
 * Sorts device pairs by the name in their first element, putting this phone's own name ahead of
 * the rest.
 */
package unnamed;

import java.util.Comparator;

/** Comparators over (device, kind) pairs; kind 1: this phone first, then the others by name. */
public final class DeviceComparator implements Comparator {
   public final int kind;
   public ClipSyncManager manager;

   public DeviceComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public int compare(Object a, Object b) {
      switch (kind) {
         case 1: {
            String first = (String) ((PairState) a).first;
            String second = (String) ((PairState) b).first;
            // Exact match with the manager's device name marks this phone.
            boolean firstOwn = first.equals(manager.deviceName);
            boolean secondOwn = second.equals(manager.deviceName);
            if (firstOwn != secondOwn) {
               return firstOwn ? -1 : 1;
            }
            // Otherwise names compare ignoring case: with this phone "Pixel", the names mac,
            // Pixel, Air sort as Pixel, Air, mac.
            return String.CASE_INSENSITIVE_ORDER.compare(first, second);
         }
         default:
            throw new IllegalStateException("kind " + kind);
      }
   }
}
