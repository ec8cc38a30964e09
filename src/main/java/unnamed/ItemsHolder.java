/*
 * Mutable holder exposing one public list field, items, without any checks.
 */
package unnamed;

import java.util.List;

public final class ItemsHolder {
    public List items;
}
