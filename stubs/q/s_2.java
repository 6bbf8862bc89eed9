/* Stand-in for Compose's ColumnScope (obfuscated as q.s_2). */
package q;

public final class s_2 {
    public static final s_2 a = new s_2();
}
