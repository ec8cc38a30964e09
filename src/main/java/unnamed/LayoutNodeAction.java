/*
 * Applies one of three updates to a layout node's subcomposition measure state, chosen by kind and
 * run with a node and a second value. Kind 0 creates the node's state on first use, points the
 * captured owner at it and resets the state when the reuse policy changes. Kind 1 sets the
 * content. The default installs a measure policy built from the state. Kind 1 and the default both
 * read the state through owner.getMeasureState, which kind 0 fills.
 */
package unnamed;

import java.lang.invoke.VarHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A two-argument action whose body is picked by {@link #kind}; {@link #owner} holds the
 * state the action works on.
 */
public final class LayoutNodeAction implements Function2 {

    /** The captured holder of the measure state. */
    public NodeHolder owner;

    /** Which action this is; see {@link #invoke} for the value set. */
    public final int kind;

    public LayoutNodeAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        NodeHolder owner = this.owner;
        switch (kind) {
            case 0:
                {
                    // Kind 0 takes the reuse policy from the captured owner, not from either
                    // argument.
                    ReusePolicy policy = owner.reusePolicy;
                    Owner node = (Owner) p0;
                    NodeHolder holder = (NodeHolder) p1;
                    MeasureState state = node.measureState;
                    // Lazily creates the node's measure state.
                    if (state == null) {
                        state = new MeasureState();
                        state.owner = node;
                        state.reusePolicy = policy;
                        // A new state starts with empty id maps, a right-to-left direction node, a
                        // placer that shares that node, an id pool and sixteen empty slots.
                        state.placeables = new IdMap();
                        state.measured = new IdMap();
                        DirectionNode directionNode = new DirectionNode();
                        directionNode.state = state;
                        directionNode.direction = LayoutDirection.Rtl;
                        VarHandle.storeStoreFence();
                        state.direction = directionNode;
                        Placer placer = new Placer();
                        placer.state = state;
                        placer.direction = directionNode;
                        VarHandle.storeStoreFence();
                        state.placer = placer;
                        state.cache = new IdMap();
                        IdSet ids = new IdSet(6);
                        IdPool pool = new IdPool(0);
                        pool.ids = ids;
                        VarHandle.storeStoreFence();
                        state.pool = pool;
                        state.reusable = new IdMap();
                        Object[] slots = new Object[16];
                        state.slots = new SlotList(slots);
                        // This text is later handed to the measure policy that the default kind
                        // builds.
                        state.message = "Asking for intrinsic measurements of SubcomposeLayout layouts is not supported. This includes components that are built on top of SubcomposeLayout, such as lazy lists, BoxWithConstraints, TabRow, etc. To mitigate this:\n- if intrinsic measurements are used to achieve 'match parent' sizing, consider replacing the parent of the component with a custom layout which controls the order in which children are measured, making intrinsic measurement not needed\n- adding a size modifier to the component, in order to fast return the queried intrinsic measurement.";
                        VarHandle.storeStoreFence();
                        // The fence publishes the fully built state before the node holds it.
                        node.measureState = state;
                    }
                    // The owner now points at the node's state, whether that state was just
                    // created or already existed, and prepare runs on every call.
                    owner.measureState = state;
                    owner.getMeasureState().prepare();
                    MeasureState current = owner.getMeasureState();
                    // Policies are compared by reference. A different policy is stored, the slots
                    // are released and the node is asked to remeasure; passing the same policy
                    // instance again changes nothing.
                    if (current.reusePolicy != policy) {
                        current.reusePolicy = policy;
                        current.releaseSlots(false);
                        Owner.requestRemeasure(current.owner, false, 7);
                    }
                    return unit;
                }
            case 1:
                {
                    Owner node = (Owner) p0;
                    Content content = (Content) p1;
                    // Kind 1 stores the content on the owner's current state.
                    owner.getMeasureState().content = content;
                    return unit;
                }
            default:
                {
                    Owner node = (Owner) p0;
                    Function2 block = (Function2) p1;
                    // The default installs a SlotMeasurePolicy built from the owner's state, the
                    // given block and the state's message text.
                    MeasureState state = owner.getMeasureState();
                    String message = state.message;
                    node.setMeasurePolicy(new SlotMeasurePolicy(state, block, message));
                    return unit;
                }
        }
    }
}
