/*
 * Drives LayoutNodeAction through three modes chosen by its constructor argument. Mode 0 attaches
 * a NodeHolder's reuse policy and creates or reuses the node's MeasureState. Mode 1 stores a
 * content body in that state, and mode 2 wraps a measure function into a SlotMeasurePolicy
 * installed on the node. All steps share one Owner and one MeasureState, so the content and policy
 * steps rely on the holder left by the second attach.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LayoutNodeActionTest {
    /**
     * Each call builds a fresh holder and mode-0 action, so repeated attaches to one node test
     * reuse of the node's state rather than of the holder.
     */
    private static LayoutNodeAction attach(Owner node, ReusePolicy policy) {
        NodeHolder holder = new NodeHolder(policy);
        LayoutNodeAction action = new LayoutNodeAction(0);
        action.owner = holder;
        action.invoke(node, holder);
        return action;
    }

    @Test
    public void stateIsCreatedOnceReusedAndResetOnANewPolicy() {
        Owner node = new Owner(1, null);
        ReusePolicy policy = new ReusePolicy(2);
        LayoutNodeAction first = attach(node, policy);
        MeasureState state = node.measureState;
        assertNotNull(state);
        assertSame(state, first.owner.getMeasureState());
        assertSame(node, state.owner);
        assertSame(policy, state.reusePolicy);
        assertTrue(state.message.startsWith("Asking for intrinsic measurements of SubcomposeLayout"));

        // Marks a slot so the next attach with the same policy can be seen to leave the slots
        // untouched.
        state.slots.size = 1;
        LayoutNodeAction second = attach(node, policy);
        assertSame(state, second.owner.getMeasureState());
        assertEquals(1, state.slots.size);
        // With the policy unchanged, no remeasure is requested.
        assertEquals(0, node.remeasureRequests);

        // A different policy keeps the same state object but replaces its policy, clears its slots
        // and marks a measure pass pending.
        ReusePolicy other = new ReusePolicy(0);
        attach(node, other);
        assertSame(state, node.measureState);
        assertSame(other, state.reusePolicy);
        assertEquals(0, state.slots.size);
        assertTrue(node.pipeline.measurePass.pending);

        LayoutNodeAction content = new LayoutNodeAction(1);
        content.owner = second.owner;
        Content body = new Content();
        content.invoke(node, body);
        assertSame(body, state.content);

        LayoutNodeAction policySetter = new LayoutNodeAction(2);
        policySetter.owner = second.owner;
        policySetter.invoke(node, (kotlin.jvm.functions.Function2) (scope, constraints) -> null);
        SlotMeasurePolicy installed = (SlotMeasurePolicy) node.measurePolicy;
        assertSame(state, installed.state);
        assertSame(state.message, installed.message);
    }
}
