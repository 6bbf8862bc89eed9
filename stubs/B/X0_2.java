/* Stand-in for a two-value holder (obfuscated as B.X0_2): `a` and `b`. */
package B;

public final class X0_2 {
    public final Object a;
    public final Object b;

    public X0_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
