/*
 * Implements Function1.invoke as two behaviours chosen by the final kind field, reading every input from six
 * untyped public fields that callers must fill before invoke runs. Kind 0 walks an array of DrawingNode nodes
 * alongside a list of Placement metrics and passes each pair, with a shared layout direction, canvas
 * sizes and scheme, to PairingDrawer.drawNode for the DrawScope argument. Every other kind reads the sync status of a
 * ClipSyncManager and fills the SheetItems argument with a status message and actions whose handlers
 * capture the coroutine scope, context, manager and one of three MutableState flags. Both paths return Unit.INSTANCE,
 * except for an unexpected status.
 */
package unnamed;

import android.content.Context;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

/*
 * Merged lambda: the variant is chosen by {@code kind}, and the captured
 * values are stored in the public fields before the lambda is used.
 */
public final class MacPairingLambda implements Function1 {
    /**
     * The six slots mean different things per kind: for kind 0 they are the node array, metrics
     * list, direction holder, width, height and scheme; otherwise they are the manager, coroutine
     * scope, Context and three MutableState flags, and a wrong type makes the cast in invoke throw
     * ClassCastException.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    /**
     * Only 0 selects the drawing branch; any other value, negative included, takes the default
     * branch.
     */
    public final int kind;

    public MacPairingLambda(int kind) { this.kind = kind; }

    @Override
    public final Object invoke(Object arg) {
        // Unit.INSTANCE is the normal result; only an unrecognised sync status replaces it with null.
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                DrawingNode[] nodes = (DrawingNode[]) first;
                List metrics = (List) second;
                LayoutDirectionOwner dir = (MeasureScope) third;
                FloatHolder canvasWidth = (FloatHolder) fourth;
                FloatHolder canvasHeight = (FloatHolder) fifth;
                ColorSchemeHolder scheme = (ColorSchemeHolder) sixth;
                DrawScope drawScope = (DrawScope) arg;
                // i walks metrics in step with nodes, so metrics needs at least nodes.length
                // entries: three nodes read metrics 0, 1 and 2, and a two-entry list throws
                // IndexOutOfBoundsException. An empty array draws nothing and still returns Unit.INSTANCE.
                int i = 0;
                for (DrawingNode node : nodes) {
                    // The direction and both value fields are read again on every iteration rather
                    // than once before the loop.
                    PairingDrawer.drawNode(drawScope, node, (Placement) metrics.get(i++), dir.getLayoutDirection(), canvasWidth.value, canvasHeight.value, scheme.color);
                }
                return result;
            }
            default: {
                ClipSyncManager manager = (ClipSyncManager) first;
                CoroutineScope coroutineScope = (CoroutineScope) second;
                Context context = (Context) third;
                MutableState scanning = (MutableState) fourth;
                MutableState showCode = (MutableState) fifth;
                MutableState enterCode = (MutableState) sixth;
                SheetItems scope = (SheetItems) arg;
                // Dispatch is on the enum ordinal: 0 shows only a message, 1 a message plus two
                // actions, and 2 and 3 share custom content plus two actions.
                switch (manager.getSyncStatus().ordinal()) {
                    case 0: {
                        // Ordinal 0 only shows a checking-connection message and adds no action.
                        SheetHelper.showMessage(scope, "Проверяю подключение…", "");
                        break;
                    }
                    case 1: {
                        SheetHelper.showMessage(scope, "Телефон подключён, история шифруется", "");
                        ImageVector icon = QrCodeScannerIcon.get();
                        // Same captures as the ScanAction in the 2/3 branch, differing only in the
                        // constructor variant.
                        ScanAction onClick = new ScanAction(0);
                        onClick.coroutineScope = coroutineScope;
                        onClick.context = context;
                        onClick.scanning = scanning;
                        onClick.manager = manager;
                        // The fence orders the field stores above before the handler reference is
                        // handed on, so a thread that sees the handler also sees its captured
                        // values.
                        VarHandle.storeStoreFence();
                        SheetHelper.addAction(scope, "Подключить ещё один Mac (QR-код)", icon, false, onClick, 12);
                        // Key icon, built once and cached
                        ImageVector keyIcon = KeyIcon.cached;
                        // KeyIcon.cached is a static cache: the path is built only while it is null and the
                        // resulting ImageVector is stored back, so later calls reuse the same icon.
                        if (keyIcon == null) {
                            IconBuilder builder = new IconBuilder("Outlined.Key", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            SolidBrush fill = new SolidBrush(BlackColor.BLACK);
                            PathBuilder path = new PathBuilder(11);
                            path.moveTo(21.0f, 10.0f);
                            path.horizontalLineToRelative(-8.35f);
                            path.curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f);
                            path.curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f);
                            path.reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f);
                            path.curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f);
                            path.horizontalLineTo(13.0f);
                            path.lineToRelative(2.0f, 2.0f);
                            path.lineToRelative(2.0f, -2.0f);
                            path.lineToRelative(2.0f, 2.0f);
                            path.lineToRelative(4.0f, -4.04f);
                            path.lineTo(21.0f, 10.0f);
                            path.close();
                            path.moveTo(7.0f, 15.0f);
                            path.curveToRelative(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f);
                            path.curveToRelative(0.0f, -1.65f, 1.35f, -3.0f, 3.0f, -3.0f);
                            path.reflectiveCurveToRelative(3.0f, 1.35f, 3.0f, 3.0f);
                            path.curveTo(10.0f, 13.65f, 8.65f, 15.0f, 7.0f, 15.0f);
                            path.close();
                            IconBuilder.addPath(builder, (ArrayList) path.nodes, fill, 14336);
                            keyIcon = builder.build();
                            KeyIcon.cached = keyIcon;
                        }
                        // Variant 18 captures showCode, while the 2/3 branch uses variant 19
                        // with enterCode, so each button sets a different flag.
                        ShowCodeAction onShowCodeClick = new ShowCodeAction(18);
                        onShowCodeClick.flag = showCode;
                        VarHandle.storeStoreFence();
                        SheetHelper.addAction(scope, "Показать код для Mac", keyIcon, false, onShowCodeClick, 12);
                        break;
                    }
                    case 2:
                    case 3: {
                        // CloseAction variant 1 captures the manager and, wrapped in a SheetContent with a
                        // fixed key and true, is passed to scope.add before either action is added.
                        CloseAction content = new CloseAction(1);
                        content.manager = manager;
                        VarHandle.storeStoreFence();
                        scope.add(new SheetContent(-375116266, true, content));
                        ImageVector icon = QrCodeScannerIcon.get();
                        ScanAction onClick = new ScanAction(1);
                        onClick.coroutineScope = coroutineScope;
                        onClick.context = context;
                        onClick.scanning = scanning;
                        onClick.manager = manager;
                        VarHandle.storeStoreFence();
                        SheetHelper.addAction(scope, "Сканировать QR-код", icon, false, onClick, 12);
                        // Keyboard icon, built once and cached
                        ImageVector keyboardIcon = KeyboardIcon.cached;
                        // Same build-once pattern as the key icon, cached in the static KeyboardIcon.cached.
                        if (keyboardIcon == null) {
                            IconBuilder builder = new IconBuilder("Outlined.Keyboard", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            SolidBrush fill = new SolidBrush(BlackColor.BLACK);
                            PathBuilder path = new PathBuilder(11);
                            // nodes aliases path.nodes, so the RelativeMoveTo added directly below lands in the
                            // same list the builder appends to, between its neighbouring commands.
                            ArrayList nodes = (ArrayList) path.nodes;
                            path.moveTo(20.0f, 7.0f);
                            path.verticalLineToRelative(10.0f);
                            path.lineTo(4.0f, 17.0f);
                            path.lineTo(4.0f, 7.0f);
                            path.horizontalLineToRelative(16.0f);
                            nodes.add(new RelativeMoveTo(0.0f, -2.0f));
                            path.lineTo(4.0f, 5.0f);
                            path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                            path.lineTo(2.0f, 17.0f);
                            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                            path.horizontalLineToRelative(16.0f);
                            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.lineTo(22.0f, 7.0f);
                            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            path.close();
                            path.moveTo(11.0f, 8.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.horizontalLineToRelative(-2.0f);
                            path.close();
                            path.moveTo(11.0f, 11.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.horizontalLineToRelative(-2.0f);
                            path.close();
                            path.moveTo(8.0f, 8.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.lineTo(8.0f, 10.0f);
                            path.close();
                            path.moveTo(8.0f, 11.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.lineTo(8.0f, 13.0f);
                            path.close();
                            path.moveTo(5.0f, 11.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.lineTo(5.0f, 13.0f);
                            path.close();
                            path.moveTo(5.0f, 8.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.lineTo(5.0f, 10.0f);
                            path.close();
                            path.moveTo(8.0f, 14.0f);
                            path.horizontalLineToRelative(8.0f);
                            path.verticalLineToRelative(2.0f);
                            path.lineTo(8.0f, 16.0f);
                            path.close();
                            path.moveTo(14.0f, 11.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.horizontalLineToRelative(-2.0f);
                            path.close();
                            path.moveTo(14.0f, 8.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.horizontalLineToRelative(-2.0f);
                            path.close();
                            path.moveTo(17.0f, 11.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.horizontalLineToRelative(-2.0f);
                            path.close();
                            path.moveTo(17.0f, 8.0f);
                            path.horizontalLineToRelative(2.0f);
                            path.verticalLineToRelative(2.0f);
                            path.horizontalLineToRelative(-2.0f);
                            path.close();
                            // The aliased list, including the directly added RelativeMoveTo, is what IconBuilder.addPath
                            // receives.
                            IconBuilder.addPath(builder, nodes, fill, 14336);
                            keyboardIcon = builder.build();
                            KeyboardIcon.cached = keyboardIcon;
                        }
                        ShowCodeAction onEnterCodeClick = new ShowCodeAction(19);
                        onEnterCodeClick.flag = enterCode;
                        VarHandle.storeStoreFence();
                        // The enter-code action is added last, after the custom content and the
                        // scan action.
                        SheetHelper.addAction(scope, "Ввести код", keyboardIcon, false, onEnterCodeClick, 12);
                        break;
                    }
                    default: {
                        // Any ordinal beyond 3 calls Unreachable.fail(), which throws.
                        Unreachable.fail();
                        result = null;
                        break;
                    }
                }
                return result;
            }
        }
    }
}
