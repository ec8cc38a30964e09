package unnamed;

public abstract class ScaleConstants {

    /** A scale of 1 on both axes. */
    public static final Scale ONE = ScaleFactory.of(1.0F, 1.0F);
}
