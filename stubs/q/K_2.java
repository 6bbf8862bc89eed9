/* Stand-in for Compose's rowMeasurePolicy (obfuscated as q.K_2.a). */
package q;

public final class K_2 {
    private K_2() {
    }

    public static L_2 a(c_2 arrangement, B.q_2 composer, int changed) {
        return new L_2(arrangement);
    }
}
