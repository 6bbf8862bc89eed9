/* Stand-in for Compose's columnMeasurePolicy (obfuscated as q.p_2.a). */
package q;

public final class p_2 {
    private p_2() {
    }

    public static r_2 a(c_2 arrangement, B.q_2 composer, int changed) {
        return new r_2(arrangement);
    }
}
