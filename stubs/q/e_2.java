/* Stand-in for Compose's Arrangement.spacedBy (obfuscated as q.e_2). */
package q;

public final class e_2 extends c_2 {
    public e_2(int dp) {
        super(dp);
    }
}
