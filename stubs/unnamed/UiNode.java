/* Stand-in for Compose UI's LayoutNode: a node of the plain renderer, shown by one Android view
 * (LinearLayout/FrameLayout/ScrollView by its layout policy, or a leaf view such as a TextView). */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Unlike Compose's LayoutNode, it measures and draws nothing itself; measuring, placing and
 * drawing are left to the Android view it holds.
 */
public final class UiNode {
    public Context context;
    public View view;
    public ViewPolicy policy;
    public UiModifier modifier = EmptyModifier.INSTANCE;
    public Object locals;
    private final ArrayList<UiNode> children = new ArrayList<>();

    public UiNode() { }

    public UiNode(View view) {
        this.view = view;
        this.context = view.getContext();
    }

    public void setPolicy(ViewPolicy policy) {
        if (view == null || this.policy == null || this.policy.kind != policy.kind) {
            if (policy.kind == ViewPolicy.ROW || policy.kind == ViewPolicy.COLUMN) {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(policy.kind == ViewPolicy.ROW ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                view = layout;
            } else if (policy.kind == ViewPolicy.SCROLL) {
                ScrollView scroll = new ScrollView(context);
                LinearLayout inner = new LinearLayout(context);
                inner.setOrientation(LinearLayout.VERTICAL);
                scroll.addView(inner, new FrameLayout.LayoutParams(-1, -2));
                view = scroll;
            } else {
                view = new FrameLayout(context);
            }
            view.setTag(this);
            container().setTag(this);
        }
        this.policy = policy;
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).setGravity(policy.alignment != null ? policy.alignment.gravity : Gravity.NO_GRAVITY);
        }
        applyModifier();
    }

    public void setModifier(UiModifier modifier) {
        this.modifier = modifier;
        applyModifier();
    }

    ViewGroup container() {
        if (view instanceof ScrollView) {
            return (ViewGroup) ((ScrollView) view).getChildAt(0);
        }
        return (ViewGroup) view;
    }

    void beginChildren() { children.clear(); }

    void addChild(UiNode child) { children.add(child); }

    void endChildren() {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = container();
        boolean same = group.getChildCount() == children.size();
        for (int i = 0; same && i < children.size(); i++) {
            same = group.getChildAt(i) == children.get(i).view;
        }
        if (!same) {
            group.removeAllViews();
            for (UiNode child : children) {
                if (child.view.getParent() != null) {
                    ((ViewGroup) child.view.getParent()).removeView(child.view);
                }
                group.addView(child.view);
            }
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).view.setLayoutParams(children.get(i).layoutParams(group, i));
        }
    }

    private int px(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Padding, background, clip and clicks go onto the view; sizes onto its layout params. */
    void applyModifier() {
        if (view == null) {
            return;
        }
        float[] pad = new float[4];
        boolean inner = false;
        RoundedShape shape = null;
        Long background = null;
        View.OnClickListener click = null;
        View.OnLongClickListener longClick = null;
        for (UiModifier m : modifier.elements()) {
            switch (m.kind) {
                case UiModifier.PADDING:
                    if (inner) {
                        for (int i = 0; i < 4; i++) pad[i] += m.v[i];
                    }
                    break;
                case UiModifier.SIZE:
                case UiModifier.FILL:
                case UiModifier.WEIGHT:
                    inner = true;
                    break;
                // Clip only rounds the background drawable's corners here; Compose's clip also
                // cuts off the node's content and children outside the shape.
                case UiModifier.CLIP:
                    shape = (RoundedShape) m.a;
                    break;
                case UiModifier.BACKGROUND:
                    inner = true;
                    background = (Long) m.a;
                    if (m.b instanceof RoundedShape && shape == null) shape = (RoundedShape) m.b;
                    break;
                case UiModifier.CLICK: {
                    final kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) m.a;
                    final kotlin.jvm.functions.Function0 onLong = (kotlin.jvm.functions.Function0) m.b;
                    if (onClick != null) click = v -> onClick.invoke();
                    if (onLong != null) longClick = v -> { onLong.invoke(); return true; };
                    break;
                }
                default:
                    break;
            }
        }
        view.setPadding(px(pad[0]), px(pad[1]), px(pad[2]), px(pad[3]));
        if (background != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(BlackColor.toArgb(background));
            if (shape != null) drawable.setCornerRadius(px(shape.radiusDp()));
            view.setBackground(drawable);
        } else {
            view.setBackground(null);
        }
        view.setOnClickListener(click);
        if (click == null) view.setClickable(false);
        view.setOnLongClickListener(longClick);
        if (longClick == null) view.setLongClickable(false);
    }

    ViewGroup.LayoutParams layoutParams(ViewGroup parent, int index) {
        int width = -2;
        int height = -2;
        float weight = 0;
        int gravity = -1;
        float[] margin = new float[4];
        boolean inner = false;
        for (UiModifier m : modifier.elements()) {
            switch (m.kind) {
                case UiModifier.PADDING:
                    if (!inner) {
                        for (int i = 0; i < 4; i++) margin[i] += m.v[i];
                    }
                    break;
                case UiModifier.SIZE:
                    inner = true;
                    if (m.v[0] >= 0) width = px(m.v[0]);
                    if (m.v[1] >= 0) height = px(m.v[1]);
                    break;
                case UiModifier.FILL:
                    inner = true;
                    if (m.v[0] > 0) width = -1;
                    if (m.v[1] > 0) height = -1;
                    break;
                case UiModifier.WEIGHT:
                    weight = m.v[0];
                    break;
                case UiModifier.ALIGN:
                    gravity = ((VerticalAlignment) m.a).gravity;
                    break;
                default:
                    inner |= m.kind == UiModifier.BACKGROUND;
                    break;
            }
        }
        ViewGroup.MarginLayoutParams params;
        UiNode owner = parent.getTag() instanceof UiNode ? (UiNode) parent.getTag() : null;
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height, weight);
            boolean row = ((LinearLayout) parent).getOrientation() == LinearLayout.HORIZONTAL;
            if (weight > 0) {
                if (row) lp.width = 0; else lp.height = 0;
            }
            if (gravity != -1) lp.gravity = gravity;
            ViewPolicy p = owner != null ? owner.policy : null;
            if (p != null && p.arrangement != null && index > 0) {
                if (row) margin[0] += p.arrangement.spacing; else margin[1] += p.arrangement.spacing;
            }
            params = lp;
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            if (gravity != -1) lp.gravity = gravity;
            params = lp;
        }
        params.setMargins(px(margin[0]), px(margin[1]), px(margin[2]), px(margin[3]));
        return params;
    }
}
