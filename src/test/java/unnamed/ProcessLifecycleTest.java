/*
 * Checks that the process-wide lifecycle reports a stop only after a pause has lasted 700 ms. A
 * pause that is resumed within 600 ms sends nothing, while pause followed by stop moves the
 * registry to ON_STOP only once the delay has passed. The registry is the shared one on
 * AppLifecycleOwner.instance, driven by AppBaseActivity's callbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProcessLifecycleTest {
    @Test
    public void pauseWaits700MsSoAQuickSwitchSendsNothingAndStopFollowsTheDelayedPause() {
        ActivityController<AppBaseActivity> controller = Robolectric.buildActivity(AppBaseActivity.class).setup();
        LifecycleRegistry registry = AppLifecycleOwner.instance.registry;
        assertEquals(LifecycleEvent.ON_RESUME, registry.event);

        controller.pause();
        // 600 ms is short of the delay, so the resume below must cancel the pending pause; idling
        // another 1000 ms shows that nothing fires later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(LifecycleEvent.ON_RESUME, registry.event);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LifecycleEvent.ON_RESUME, registry.event);

        controller.pause().stop();
        // The stop alone does not change the registry; the change waits for the delayed pause
        // handling.
        assertEquals(LifecycleEvent.ON_RESUME, registry.event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(LifecycleEvent.ON_STOP, registry.event);
    }
}
