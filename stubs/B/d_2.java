/*
 * Stand-in for Compose runtime helpers (obfuscated as B.d_2): J is Updater.set (a node
 * property), M is updateChangedFlags, q is collectAsState for a state flow.
 */
package B;

public final class d_2 {
    private d_2() {
    }

    public static void J(q_2 composer, Object value, j0.h_2 setter) {
        composer.apply(value, setter);
    }

    public static int M(int flags) {
        return flags;
    }

    /** collectAsState: a state that follows the flow while its group stays composed. */
    public static e0_2 q(J1.I_2 flow, q_2 composer) {
        composer.start("collectAsState");
        Object cached = composer.H();
        if (cached == l_2.a) {
            e0_2 state = new e0_2(flow.getValue());
            J1.f_2 collector = (value, continuation) -> {
                q_2.main.post(() -> state.setValue(value));
                return h1.x_2.a;
            };
            flow.a(collector);
            cached = new Collected(flow, collector, state);
            composer.Y(cached);
        }
        composer.end();
        return ((Collected) cached).state;
    }

    static final class Collected implements q_2.Remembered {
        final J1.I_2 flow;
        final J1.f_2 collector;
        final e0_2 state;

        Collected(J1.I_2 flow, J1.f_2 collector, e0_2 state) {
            this.flow = flow;
            this.collector = collector;
            this.state = state;
        }

        @Override
        public void forget() {
            flow.cancel(collector);
        }
    }
}
