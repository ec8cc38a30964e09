package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-420dpi")
public class ActionTaskWindowSizeTest {
    private static WindowSizeInfo sizeOf(View view) {
        ActionTask task = new ActionTask(12);
        ViewRef ref = new ViewRef();
        ref.view = view;
        task.target = ref;
        return (WindowSizeInfo) task.invoke();
    }

    @Test
    public void windowSizeOfTheHostActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rect bounds = activity.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        WindowSizeInfo info = sizeOf(new View(activity));
        assertEquals(bounds.width(), (int) (info.size >> 32));
        assertEquals(bounds.height(), (int) info.size);
        assertEquals(bounds.width() / 2.625F, Float.intBitsToFloat((int) (info.dpSize >> 32)), 0.01F);
    }

    @Test
    public void withoutHostContextTheConfigurationSizeIsTruncatedToPixels() {
        WindowSizeInfo info = sizeOf(new View(RuntimeEnvironment.getApplication().getBaseContext()));
        assertEquals(1078, (int) (info.size >> 32));
        assertEquals((int) (891 * 2.625F), (int) info.size);
        assertEquals(411F, Float.intBitsToFloat((int) (info.dpSize >> 32)), 0F);
    }
}
