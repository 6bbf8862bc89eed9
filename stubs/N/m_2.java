/* Stand-in for Compose's materializeModifier (obfuscated as N.m_2.c). */
package N;

public final class m_2 {
    private m_2() {
    }

    public static l_2 c(B.q_2 composer, l_2 modifier) {
        return modifier;
    }
}
