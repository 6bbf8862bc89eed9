/*
 * Stand-in for the Compose runtime's Composer (obfuscated as B.q_2); Compose is a renderer and is
 * not rebuilt. A composer owns a root view group: a0 runs the content and builds real Android
 * views for what it emits (each pass rebuilds them), keeping the remembered slots (H/Y) per
 * group path across passes; a change of a state that it read schedules a new pass on the main
 * thread. Q starts a group, S/l/b0 a layout node, q(false) ends a group and q(true) a node.
 */
package B;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class q_2 {
    /** A remembered value that must let go of something when its group leaves the composition. */
    public interface Remembered {
        void forget();
    }

    private static final class Frame {
        final String path;
        final Map<String, Integer> occurrences = new HashMap<>();
        int slot;
        final boolean node;

        Frame(String path, boolean node) {
            this.path = path;
            this.node = node;
        }
    }

    static final Set<q_2> active = new HashSet<>();
    static final Handler main = new Handler(Looper.getMainLooper());
    public final ViewGroup root;
    public final Context context;
    public final u1.e_2 content;
    /** Inserting: views are built anew on every pass. */
    public boolean M_3 = true;
    /** The key hash of the current group. */
    public int N;
    /** Set while a button's content runs: its texts become the label. */
    public StringBuilder label;
    public ViewGroup parent;
    public int primary = 0xFF6200EE;
    public int secondary = 0xFF03DAC5;
    private final Map<String, Object> slots = new HashMap<>();
    private final Set<String> visited = new HashSet<>();
    private final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private final ArrayDeque<ViewGroup> parents = new ArrayDeque<>();
    private boolean scheduled;

    public q_2(ViewGroup root, u1.e_2 content) {
        this.root = root;
        this.context = root.getContext();
        this.content = content;
    }

    /** Composes now, and again whenever a state changes, until d0. */
    public void a0() {
        synchronized (active) {
            active.add(this);
        }
        scheduled = false;
        root.removeAllViews();
        parent = root;
        frames.clear();
        frames.push(new Frame("", false));
        visited.clear();
        content.g(this, 0);
        for (Iterator<Map.Entry<String, Object>> it = slots.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            if (!visited.contains(entry.getKey())) {
                it.remove();
                if (entry.getValue() instanceof Remembered) {
                    ((Remembered) entry.getValue()).forget();
                }
            }
        }
    }

    /** Disposes: forgets every slot and stops recomposing. */
    public void d0() {
        synchronized (active) {
            active.remove(this);
        }
        for (Object value : new ArrayList<>(slots.values())) {
            if (value instanceof Remembered) {
                ((Remembered) value).forget();
            }
        }
        slots.clear();
    }

    /** A state changed: every active composer composes again on the main thread. */
    static void invalidateAll() {
        List<q_2> composers;
        synchronized (active) {
            composers = new ArrayList<>(active);
        }
        for (q_2 composer : composers) {
            composer.invalidate();
        }
    }

    private void invalidate() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        main.post(() -> {
            synchronized (active) {
                if (!active.contains(this)) {
                    return;
                }
            }
            a0();
        });
    }

    private void push(String key, boolean node) {
        Frame top = frames.peek();
        int occurrence = top.occurrences.merge(key, 1, Integer::sum);
        Frame frame = new Frame(top.path + "/" + key + "#" + occurrence, node);
        frames.push(frame);
        N = frame.path.hashCode();
    }

    /** startReplaceableGroup */
    public void Q(int key) {
        push(Integer.toString(key), false);
    }

    /** startNode */
    public void S() {
        push("node", true);
    }

    /** createNode: a layout node, vertical until its measure policy says otherwise. */
    public void l(j0.n_2 factory) {
        LinearLayout node = new LinearLayout(context);
        node.setOrientation(LinearLayout.VERTICAL);
        add(node);
        parents.push(parent);
        parent = node;
    }

    /** useNode: never reached, since every pass inserts. */
    public void b0() {
        l(null);
    }

    /** end: q(true) ends a node, q(false) a group. */
    public void q(boolean node) {
        Frame frame = frames.pop();
        if (frame.node != node) {
            throw new IllegalStateException("Unbalanced group at " + frame.path);
        }
        if (node) {
            parent = parents.pop();
        }
        N = frames.peek().path.hashCode();
    }

    /** Groups, for stand-in composables that call content of their own. */
    public void start(String key) {
        push(key, false);
    }

    public void end() {
        q(false);
    }

    /** rememberedValue: the next slot of the group, or B.l_2.a when empty. */
    public Object H() {
        Frame frame = frames.peek();
        String key = frame.path + ":" + frame.slot++;
        visited.add(key);
        return slots.containsKey(key) ? slots.get(key) : l_2.a;
    }

    /** updateRememberedValue: stores into the slot that H read last. */
    public void Y(Object value) {
        Frame frame = frames.peek();
        slots.put(frame.path + ":" + (frame.slot - 1), value);
    }

    /** changed: compares with the next slot and stores the new value there. */
    public boolean f(Object value) {
        Object previous = H();
        if (previous == l_2.a || !v1.h_2.a(previous, value)) {
            Y(value);
            return true;
        }
        return false;
    }

    public boolean h(Object value) {
        return f(value);
    }

    /** getSkipping: a pass never skips. */
    public boolean y() {
        return false;
    }

    /** skipToGroupEnd */
    public void L() {
    }

    /** currentCompositionLocalMap */
    public o0_2 m() {
        return o0_2.a;
    }

    /** consume: the value of a composition local. */
    public Object k(a1_2 local) {
        return local.a;
    }

    /** Runs content with its texts collected as one label, not emitted. */
    public String label(Runnable content) {
        StringBuilder outer = label;
        label = new StringBuilder();
        content.run();
        String text = label.toString();
        label = outer;
        return text;
    }

    /** Runs content with group as the parent of what it emits. */
    public void inside(ViewGroup group, Runnable content) {
        ViewGroup outer = parent;
        parent = group;
        content.run();
        parent = outer;
    }

    /** Applies a node property: its measure policy or its modifier. */
    void apply(Object value, j0.h_2 setter) {
        View node = parent;
        if (setter == j0.i_2.e && value instanceof q.L_2) {
            ((LinearLayout) node).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) node).setGravity(android.view.Gravity.CENTER_VERTICAL);
        } else if (setter == j0.i_2.e && value instanceof q.r_2) {
            node.setTag(px(((q.r_2) value).a.a));
        } else if (setter == j0.i_2.c) {
            ((N.l_2) value).apply(this, node);
        }
    }

    public int px(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Adds an emitted view to the current node, spaced as the node's arrangement asks. */
    public void add(View view) {
        ViewGroup target = parent;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (target instanceof LinearLayout && ((LinearLayout) target).getOrientation() == LinearLayout.VERTICAL) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (target.getChildCount() > 0 && target.getTag() instanceof Integer) {
                params.topMargin = (Integer) target.getTag();
            }
        }
        target.addView(view, params);
    }
}
