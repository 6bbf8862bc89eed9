/* Stand-in for Compose's weight modifier (LayoutWeightElement): a share of the row's free width. */
package androidx.compose.foundation.layout;

public final class LayoutWeightElement extends N.l_2 {
    public LayoutWeightElement(float weight, boolean fill) {
        this.weight = weight;
    }
}
