/* Stand-in for Composer.Companion (obfuscated as B.l_2): a is the empty-slot marker. */
package B;

public final class l_2 {
    public static final Z_2 a = new Z_2();
}
