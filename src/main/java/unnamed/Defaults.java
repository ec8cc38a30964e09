/*
 * A stateless singleton; its only member is the shared instance.
 */
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
