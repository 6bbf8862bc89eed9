/* Stand-in for the Modifier companion (obfuscated as N.i_2): a is the empty modifier. */
package N;

public final class i_2 {
    public static final l_2 a = new l_2();
}
