/*
 * Stand-in for Compose's Modifier (obfuscated as N.l_2): the padding, size, weight and
 * fill-max-size that the layout stand-ins set, applied to the view that a node or element builds.
 */
package N;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class l_2 {
    public float padding;
    public float size;
    public float weight;
    public boolean fill;

    public l_2 copy() {
        l_2 copy = new l_2();
        copy.padding = padding;
        copy.size = size;
        copy.weight = weight;
        copy.fill = fill;
        return copy;
    }

    public void apply(B.q_2 composer, View view) {
        if (padding > 0) {
            int px = composer.px(padding);
            view.setPadding(px, px, px, px);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (size > 0) {
            params.width = params.height = composer.px(size);
        }
        if (fill) {
            params.width = params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (weight > 0 && params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = weight;
            params.width = 0;
        }
        view.setLayoutParams(params);
    }
}
