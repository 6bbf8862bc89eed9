/* Stand-in for a row's measure policy (obfuscated as q.L_2): children side by side, centred vertically. */
package q;

public final class L_2 {
    public final c_2 a;

    L_2(c_2 arrangement) {
        this.a = arrangement;
    }
}
