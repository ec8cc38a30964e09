/*
 * Runs one of several two-argument callbacks on a UiComposer argument, chosen by the kind given at
 * construction; invoke switches on kind and always returns Unit.INSTANCE. Kinds 0, 3 and 6 share one
 * sequence: derive a policy, a hash of c.compoundKeyHash, c.currentLocals() and a modifier, call c.startNode(), then either
 * c.createNode(LayoutNodes.factory) or c.useNode(), write those four values through NodeUpdater.set, run body and finish with c.endGroup(true).
 * Kind 1 only runs body. Kind 5 wraps body in a new kind-6 instance and hands it to CoroutineScopeProvider.provide. Kinds
 * 2, 4 and the default pass body to a helper.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SwitchLambda implements Function2 {
    /**
     * Assigned after construction and read by every kind, so it has to be set before invoke runs
     * or the first body call fails with a NullPointerException.
     */
    public SheetContent body;
    /**
     * Selects the branch in invoke; any value other than 0 to 6 takes the default branch.
     */
    public final int kind;

    public SwitchLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                UiComposer c = (UiComposer) first;
                int n = (Integer) second;
                // c.shouldExecute gets the low bit of n and whether the low two bits differ from 2: n = 2
                // gives (0, false), n = 3 gives (1, true). When it returns false the branch only
                // calls c.skipToGroupEnd().
                if (c.shouldExecute(n & 1, (n & 3) != 2)) {
                    VerticalAlignment alignment = Alignments.centerVertically;
                    MeasurePolicy policy = RowLayouts.policy(Arrangements.start, alignment, c, 0x36);
                    int keyHash = Long.hashCode(c.compoundKeyHash);
                    LocalsMap localMap = c.currentLocals();
                    UiModifier modifier = ModifierMaterializer.materialize(c, EmptyModifier.INSTANCE);
                    c.startNode();
                    // c.inserting picks between c.createNode(LayoutNodes.factory) and c.useNode(). The four NodeUpdater.set writes below come
                    // after either choice, with NodeUpdater.finishHash(c) placed between the hash write and the
                    // modifier write.
                    if (c.inserting) {
                        c.createNode(LayoutNodes.factory);
                    } else {
                        c.useNode();
                    }
                    NodeUpdater.set(UiNodeHolder.setPolicy, c, policy);
                    NodeUpdater.set(UiNodeHolder.setLocals, c, localMap);
                    NodeUpdater.set(UiNodeHolder.setKeyHash, c, keyHash);
                    NodeUpdater.finishHash(c);
                    NodeUpdater.set(UiNodeHolder.setModifier, c, modifier);
                    this.body.invoke(RowScopeInstance.INSTANCE, c, 0x06);
                    // c.endGroup(true) is reached only on the path where c.startNode() ran; the else path calls
                    // c.skipToGroupEnd() alone.
                    c.endGroup(true);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                UiComposer c = (UiComposer) first;
                int n = (Integer) second;
                if (c.shouldExecute(n & 1, (n & 3) != 2)) {
                    this.body.invoke(BoxScopeInstance.INSTANCE, c, 0x06);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                UiComposer c = (UiComposer) first;
                MaterialWrapper.wrap(this.body, c, RecomposeScopeImplKt.updateChangedFlags(0x07));
                return Unit.INSTANCE;
            }
            case 3: {
                UiComposer c = (UiComposer) first;
                int n = (Integer) second;
                if (c.shouldExecute(n & 1, (n & 3) != 2)) {
                    // Differs from kind 0 in building its modifier from a Paddings.padding call on SizeModifiers.fillSize
                    // with all-zero floats, and in running body through invoke(c, 0) rather than
                    // invoke(scope, c, 0x06).
                    UiModifier padded = Paddings.padding(SizeModifiers.fillSize, 0f, 0f, 0f, 0f, 0x0a);
                    MeasurePolicy policy = PairingDrawer.boxPolicy(Alignments.topStart, false);
                    int keyHash = Long.hashCode(c.compoundKeyHash);
                    LocalsMap localMap = c.currentLocals();
                    UiModifier modifier = ModifierMaterializer.materialize(c, padded);
                    c.startNode();
                    if (c.inserting) {
                        c.createNode(LayoutNodes.factory);
                    } else {
                        c.useNode();
                    }
                    NodeUpdater.set(UiNodeHolder.setPolicy, c, policy);
                    NodeUpdater.set(UiNodeHolder.setLocals, c, localMap);
                    NodeUpdater.set(UiNodeHolder.setKeyHash, c, keyHash);
                    NodeUpdater.finishHash(c);
                    NodeUpdater.set(UiNodeHolder.setModifier, c, modifier);
                    this.body.invoke(c, 0x00);
                    c.endGroup(true);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                UiComposer c = (UiComposer) first;
                MaterialWrapper.wrap(this.body, c, RecomposeScopeImplKt.updateChangedFlags(0x07));
                return Unit.INSTANCE;
            }
            case 5: {
                UiComposer c = (UiComposer) first;
                int n = (Integer) second;
                if (c.shouldExecute(n & 1, (n & 3) != 2)) {
                    // Reads inner.scope from the CoroutineOwner returned by c.consume(CoroutineOwnerLocals.OWNER); the cast fails if that lookup
                    // yields another type.
                    CoroutineScope coroutineScope = ((CoroutineOwner) c.consume(CoroutineOwnerLocals.OWNER)).inner.scope;
                    SheetContent body = this.body;
                    SwitchLambda fn = new SwitchLambda(6);
                    fn.body = body;
                    // Keeps the write of fn.body ordered before fn is handed to ComposableLambdas.create, so code
                    // that sees fn also sees its body. Kind 6 then runs later with this same SheetContent.
                    VarHandle.storeStoreFence();
                    CoroutineScopeProvider.provide(coroutineScope, ComposableLambdas.create(1023757204, fn, c), c, 0x30);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                UiComposer c = (UiComposer) first;
                int n = (Integer) second;
                if (c.shouldExecute(n & 1, (n & 3) != 2)) {
                    // Mirrors kind 0, but takes its policy from ColumnLayouts.columnMeasurePolicy and runs body with ColumnScopeInstance.INSTANCE.
                    MeasurePolicy policy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, c, 0);
                    int keyHash = Long.hashCode(c.compoundKeyHash);
                    LocalsMap localMap = c.currentLocals();
                    UiModifier modifier = ModifierMaterializer.materialize(c, EmptyModifier.INSTANCE);
                    c.startNode();
                    if (c.inserting) {
                        c.createNode(LayoutNodes.factory);
                    } else {
                        c.useNode();
                    }
                    NodeUpdater.set(UiNodeHolder.setPolicy, c, policy);
                    NodeUpdater.set(UiNodeHolder.setLocals, c, localMap);
                    NodeUpdater.set(UiNodeHolder.setKeyHash, c, keyHash);
                    NodeUpdater.finishHash(c);
                    NodeUpdater.set(UiNodeHolder.setModifier, c, modifier);
                    this.body.invoke(ColumnScopeInstance.INSTANCE, c, 0x06);
                    c.endGroup(true);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                UiComposer c = (UiComposer) first;
                MaterialWrapper.wrap(this.body, c, RecomposeScopeImplKt.updateChangedFlags(0x07));
                return Unit.INSTANCE;
            }
        }
    }
}
