/* Stand-in for the Compose runtime's composite-key-hash updater (obfuscated as B.m_2.j). */
package B;

public final class m_2 {
    private m_2() {
    }

    /** The key hash only names the node; the stand-in has no use for it. */
    public static void j(int keyHash, q_2 composer, int value, j0.h_2 setter) {
    }
}
