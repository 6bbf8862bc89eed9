/* Stand-in for Material 3 LocalTypography (obfuscated as y.k0_2.a). */
package y;

public final class k0_2 {
    public static final B.a1_2 a = new B.a1_2(new j0_2());
}
