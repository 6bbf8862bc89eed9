/* Stand-in for Compose's Arrangement (obfuscated as q.i_2): a is Top/Start, no spacing. */
package q;

public final class i_2 {
    public static final c_2 a = new c_2(0);
}
