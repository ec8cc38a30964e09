/* Stand-in for Compose foundation's Image(bitmap): an Android ImageView leaf (empty until the
 * bitmap is there). */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageBox {
    public static void show(Bitmap bitmap, String contentDescription, UiModifier modifier, UiComposer composer) {
        UiNode node = composer.startLeaf(ImageView::new);
        ImageView view = (ImageView) node.view;
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
        view.setContentDescription(contentDescription);
        node.setModifier(modifier);
        composer.endGroup(true);
    }
}
