/*
 * Stand-in for kotlinx.coroutines MutableStateFlow (obfuscated as J1.I_2). g(expect, value) is
 * compare-and-set, with a null expectation setting unconditionally. Collecting registers a
 * collector that gets the current value at once and then every change, on the changing thread.
 */
package J1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class I_2 {
    private final List<f_2> collectors = new CopyOnWriteArrayList<>();
    private Object value;

    I_2(Object initial) {
        this.value = initial;
    }

    public synchronized Object getValue() {
        return value;
    }

    public boolean g(Object expect, Object update) {
        synchronized (this) {
            if (expect != null && !expect.equals(value)) {
                return false;
            }
            if (update == null ? value == null : update.equals(value)) {
                return true;
            }
            value = update;
        }
        for (f_2 collector : collectors) {
            collector.a(update, null);
        }
        return true;
    }

    /** collect: delivers the current value, then each change, until cancel is called. */
    public void a(f_2 collector) {
        collectors.add(collector);
        collector.a(getValue(), null);
    }

    public void cancel(f_2 collector) {
        collectors.remove(collector);
    }
}
