/* Stand-in for Compose ViewConfiguration. */
package unnamed;

public interface ViewConfigs {
    long longPressTimeout();

    long doubleTapTimeout();

    float touchSlop();

    float maxFlingVelocity();

    float handwritingSlop();

    float handwritingGestureLineMargin();
}
