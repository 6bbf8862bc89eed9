/* Stand-in for a column's measure policy (obfuscated as q.r_2): a is its arrangement. */
package q;

public final class r_2 {
    public final c_2 a;

    r_2(c_2 arrangement) {
        this.a = arrangement;
    }
}
