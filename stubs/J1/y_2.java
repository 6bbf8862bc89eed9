/* Stand-in for kotlinx.coroutines MutableStateFlow(value) (obfuscated as J1.y_2.a). */
package J1;

public final class y_2 {
    private y_2() {
    }

    public static I_2 a(Object initial) {
        return new I_2(initial);
    }
}
