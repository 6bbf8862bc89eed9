/* Stand-in for Compose's RowScope (obfuscated as q.M_2). */
package q;

public final class M_2 {
    public static final M_2 a = new M_2();
}
