/*
 * Stand-in for the Compose runtime's MutableState (obfuscated as B.e0_2). Setting another value
 * makes every composer compose again.
 */
package B;

public final class e0_2 {
    private volatile Object value;

    public e0_2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object update) {
        if (!v1.h_2.a(value, update)) {
            value = update;
            q_2.invalidateAll();
        }
    }
}
