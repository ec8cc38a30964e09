/*
 * Emits a toggle bound to a remembered callback. When packedSize holds a real size, the toggle
 * sits centered inside a sized row layout node; otherwise it is placed directly with the given
 * modifier. The four public fields are read once at the start of invoke, so they must be assigned
 * before the composer calls it. Each branch opens its own group, and the remembered callback
 * wrapper is rebuilt only when the callback changes or the slot is still empty.
 */
package unnamed;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

public final class SizedPainterLambda implements Function2 {
   public long packedSize;
   public boolean dark;
   public UiModifier modifier;
   public Function0 callback;

   public SizedPainterLambda() {
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      long size = this.packedSize;
      boolean isDark = this.dark;
      UiModifier baseModifier = this.modifier;
      Function0 target = this.callback;
      UiComposer composer = (UiComposer)composerArg;
      int changed = (Integer)changedArg;
      // The body runs only when shouldExecute allows it; otherwise skipToGroupEnd keeps what the
      // previous pass emitted.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         RememberSlots empty = RememberSlots.EMPTY;
         // 0x7FC000007FC00000: both packed float halves are NaN
         if (size != 9205357640488583168L) {
            // In the sized branch, the second endGroup closes this group and the first closes the
            // node started below.
            composer.startReplaceGroup(3458246);
            ArrangementSpec arrangement;
            if (isDark) {
               arrangement = Arrangements.end;
            } else {
               arrangement = Arrangements.start;
            }

            // Width and height both come from the single packed long.
            UiModifier sized = SizeModifiers.withSize(baseModifier, PackedSize.width(size), PackedSize.height(size), 0.0F, 0.0F, 12);
            MeasurePolicy policy = RowLayouts.policy(arrangement, Alignments.centerVertically, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            UiModifier materialized = ModifierMaterializer.materialize(composer, sized);
            UiNodeHolder.companion.getClass();
            composer.startNode();
            // While the composer is inserting, a new node is created from the factory; otherwise
            // the existing node is reused.
            if (composer.inserting) {
               composer.createNode(LayoutNodes.factory);
            } else {
               composer.useNode();
            }

            // The updaters push the policy, locals, key hash and modifier onto the node, and
            // finishHash follows the key hash write.
            NodeUpdater.set(UiNodeHolder.setPolicy, composer, policy);
            NodeUpdater.set(UiNodeHolder.setLocals, composer, locals);
            NodeUpdater.set(UiNodeHolder.setKeyHash, composer, keyHash);
            NodeUpdater.finishHash(composer);
            NodeUpdater.set(UiNodeHolder.setModifier, composer, materialized);
            boolean callbackChanged = composer.changed(target);
            Object remembered = composer.rememberedValue();
            // A changed callback or an empty slot creates a new CallbackLambda holding the current
            // callback, so the toggle never calls a stale one.
            if (callbackChanged || remembered == empty) {
               CallbackLambda lambda = new CallbackLambda(0);
               remembered = lambda;
               lambda.callback = target;
               // The fence makes the callback field write visible before the lambda is stored in
               // the remembered slot.
               VarHandle.storeStoreFence();
               composer.updateRememberedValue(remembered);
            }

            Function0 block = (Function0)remembered;
            // Inside the row the toggle gets EmptyModifier, because the size and the base modifier
            // already sit on the row.
            ToggleView.show(EmptyModifier.INSTANCE, block, isDark, composer, 6);
            composer.endGroup(true);
            composer.endGroup(false);
         } else {
            // The unsized branch has no row node: it does the same remembering with CallbackLambda
            // variant 1 and gives baseModifier to the toggle itself.
            composer.startReplaceGroup(4389176);
            boolean callbackChanged = composer.changed(target);
            Object remembered = composer.rememberedValue();
            if (callbackChanged || remembered == empty) {
               CallbackLambda lambda = new CallbackLambda(1);
               remembered = lambda;
               lambda.callback = target;
               VarHandle.storeStoreFence();
               composer.updateRememberedValue(remembered);
            }

            Function0 block = (Function0)remembered;
            ToggleView.show(baseModifier, block, isDark, composer, 0);
            composer.endGroup(false);
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
