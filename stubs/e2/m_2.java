/* Stand-in for the kotlinx.serialization JsonElementBuilders put helpers (obfuscated as e2.m_2). */
package e2;

import T1.v_2;

public final class m_2 {
    private m_2() {
    }

    public static void I(v_2 builder, String key, Boolean value) {
        builder.b(key, value);
    }

    public static void J(v_2 builder, String key, Number value) {
        builder.b(key, value);
    }

    public static void K(v_2 builder, String key, String value) {
        builder.b(key, value);
    }

    /** putJsonObject: fills a new object through the lambda and puts it under key. */
    public static void L(v_2 builder, String key, u1.c_2 fill) {
        v_2 inner = new v_2();
        fill.i(inner);
        builder.b(key, inner.a());
    }
}
