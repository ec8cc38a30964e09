/*
 * Pairs a resource id with a theme for use as a hash key; equality needs the same id and
 * themes equal by Intrinsics.areEqual, and the hash is the theme's hash times 31 plus the id.
 */
package unnamed;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeKey {
    public int id;
    public Resources.Theme theme;

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        return this == other || ((other instanceof ThemeKey) && Intrinsics.areEqual(this.theme, ((ThemeKey) other).theme) && this.id == ((ThemeKey) other).id);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return (this.theme.hashCode() * 31) + Integer.hashCode(this.id);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Key(theme=" + this.theme + ", id=" + this.id + ")";
    }
}
