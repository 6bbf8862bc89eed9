/* Stand-in for ComposeUiNode (obfuscated as j0.j_2): c is its companion. */
package j0;

public final class j_2 {
    public static final i_2 c = new i_2();
}
