/*
 * Appends every element of an Iterable to an ArrayList: one bulk addAll for a Collection, element
 * by element otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtils extends CollectionsBase {

    public static void addAll(ArrayList arrayList, Iterable iterable) {
        // A null list fails here even when the iterable is empty.
        arrayList.getClass();
        if (iterable instanceof Collection) {
            arrayList.addAll((Collection) iterable);
            return;
        }
        for (Object element : iterable) {
            arrayList.add(element);
        }
    }
}
