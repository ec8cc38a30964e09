/* Stand-in for the Compose runtime's Composer: groups with positional remembered slots, locals,
 * nodes mapped onto Android views (UiNode), restart scopes and effects. It always executes (no
 * skipping); ComposeHostView recomposes the whole content when snapshot state it read changes. */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.coroutines.CoroutineContext;

public final class UiComposer {
    static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        UiNode node;
        Group(int key) { this.key = key; }
    }

    static final class Frame {
        final Group group;
        final boolean isNode;
        int slot;
        int child;
        Frame(Group group, boolean isNode) { this.group = group; this.isNode = isNode; }
    }

    public boolean inserting;
    public long compoundKeyHash;
    public CoroutineContext effectContext;
    public final Context context;
    final Group root = new Group(0);
    final UiNode rootNode;
    private final ArrayList<Frame> frames = new ArrayList<>();
    private final ArrayList<UiNode> nodes = new ArrayList<>();
    private final ArrayList<HashMap<LocalKey, Object>> provided = new ArrayList<>();
    /** What the host provides to the whole content. */
    final HashMap<LocalKey, Object> hostLocals = new HashMap<>();
    final ArrayList<LaunchedTask> toStart = new ArrayList<>();

    public UiComposer(Context context, UiNode rootNode, CoroutineContext effectContext) {
        this.context = context;
        this.rootNode = rootNode;
        this.effectContext = effectContext;
    }

    /** One whole pass over the content. */
    void compose(SheetContent content) {
        frames.clear();
        nodes.clear();
        provided.clear();
        provided.add(hostLocals);
        frames.add(new Frame(root, false));
        nodes.add(rootNode);
        rootNode.beginChildren();
        content.invoke(this, 0);
        end(root, frames.remove(frames.size() - 1));
        rootNode.endChildren();
        ArrayList<LaunchedTask> start = new ArrayList<>(toStart);
        toStart.clear();
        for (LaunchedTask task : start) {
            task.start();
        }
    }

    void dispose() {
        forget(root);
        root.slots.clear();
        root.children.clear();
    }

    private Frame top() { return frames.get(frames.size() - 1); }

    private Group enter(int key, boolean isNode) {
        Frame parent = top();
        Group group = null;
        if (parent.child < parent.group.children.size()) {
            group = parent.group.children.get(parent.child);
            // A key mismatch discards the old group and builds a new one, whereas the Compose
            // runtime looks among later siblings for a group with that key and moves it, keeping
            // its state.
            if (group.key != key) {
                forget(group);
                group = null;
            }
        }
        inserting = group == null;
        if (group == null) {
            group = new Group(key);
            if (parent.child < parent.group.children.size()) {
                parent.group.children.set(parent.child, group);
            } else {
                parent.group.children.add(group);
            }
        }
        parent.child++;
        frames.add(new Frame(group, isNode));
        // This hash only grows and is never undone at group end, unlike Compose, where leaving a
        // group restores the parent's hash so it names a position.
        compoundKeyHash = compoundKeyHash * 31 + key;
        return group;
    }

    private void end(Group group, Frame frame) {
        while (group.children.size() > frame.child) {
            forget(group.children.remove(group.children.size() - 1));
        }
        while (group.slots.size() > frame.slot) {
            release(group.slots.remove(group.slots.size() - 1));
        }
    }

    private void forget(Group group) {
        for (Object slot : group.slots) {
            release(slot);
        }
        for (Group child : group.children) {
            forget(child);
        }
    }

    private static void release(Object slot) {
        if (slot instanceof LaunchedTask) {
            ((LaunchedTask) slot).cancel();
        }
    }

    public void startRestartGroup(int key) { enter(key, false); }

    /**
     * This always returns a new scope, whereas Compose returns null when the group read no state
     * and so needs no restart.
     */
    public RestartScope endRestartGroup() {
        endGroup(false);
        return new RestartScope();
    }

    public void startReplaceGroup(int key) { enter(key, false); }

    /**
     * This always returns true, so every group runs; the Compose runtime returns false when inputs
     * are unchanged and nothing is invalid, so that the group is skipped.
     */
    public boolean shouldExecute(int changed, boolean mayExecute) { return true; }

    /**
     * This does nothing, unlike Compose, where it moves past the group's remaining slots and
     * children; here callers never reach it, because shouldExecute is always true.
     */
    public void skipToGroupEnd() { }

    public void startNode() { enter(-1, true); }

    public void createNode(kotlin.jvm.functions.Function0 factory) {
        UiNode node = (UiNode) factory.invoke();
        node.context = context;
        top().group.node = node;
        nodes.add(node);
        node.beginChildren();
    }

    public void useNode() {
        UiNode node = top().group.node;
        nodes.add(node);
        node.beginChildren();
    }

    /** Opens a node group for a leaf view made by factory on first composition. */
    public UiNode startLeaf(java.util.function.Function<Context, android.view.View> factory) {
        startNode();
        if (inserting) {
            UiNode node = new UiNode(factory.apply(context));
            top().group.node = node;
            nodes.add(node);
            node.beginChildren();
        } else {
            useNode();
        }
        return currentNode();
    }

    /** The node of the innermost node group. */
    public UiNode currentNode() { return nodes.get(nodes.size() - 1); }

    public void endGroup(boolean node) {
        Frame frame = frames.remove(frames.size() - 1);
        end(frame.group, frame);
        if (node) {
            UiNode done = nodes.remove(nodes.size() - 1);
            done.endChildren();
            nodes.get(nodes.size() - 1).addChild(done);
        }
        inserting = false;
    }

    public Object rememberedValue() {
        Frame frame = top();
        if (frame.slot < frame.group.slots.size()) {
            return frame.group.slots.get(frame.slot++);
        }
        frame.group.slots.add(RememberSlots.EMPTY);
        frame.slot++;
        return RememberSlots.EMPTY;
    }

    public void updateRememberedValue(Object value) {
        Frame frame = top();
        Object old = frame.group.slots.set(frame.slot - 1, value);
        if (old != value) {
            release(old);
            if (value instanceof LaunchedTask) {
                toStart.add((LaunchedTask) value);
            }
        }
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old == RememberSlots.EMPTY || !java.util.Objects.equals(old, value)) {
            top().group.slots.set(top().slot - 1, value);
            return true;
        }
        return false;
    }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old != value) {
            top().group.slots.set(top().slot - 1, value);
            return true;
        }
        return false;
    }

    public LocalsMap currentLocals() {
        LocalsMap map = new LocalsMap();
        for (HashMap<LocalKey, Object> values : provided) {
            map.values.putAll(values);
        }
        return map;
    }

    public Object consume(LocalKey key) {
        for (int i = provided.size() - 1; i >= 0; i--) {
            if (provided.get(i).containsKey(key)) {
                return provided.get(i).get(key);
            }
        }
        return key.defaultValue;
    }

    /** CompositionLocalProvider: values seen by consume until endProviders. */
    public void startProviders(LocalKey key, Object value) {
        HashMap<LocalKey, Object> values = new HashMap<>();
        values.put(key, value);
        provided.add(values);
    }

    public void endProviders() { provided.remove(provided.size() - 1); }
}
