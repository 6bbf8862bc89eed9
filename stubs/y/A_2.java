/* Stand-in for Material 3 ColorScheme and lightColorScheme (obfuscated as y.A_2, e). */
package y;

public final class A_2 {
    public final long a;
    public final long b;

    A_2(long primary, long secondary) {
        this.a = primary;
        this.b = secondary;
    }

    public static A_2 e(long primary, long secondary, int defaults) {
        return new A_2(primary, secondary);
    }

    /** A Compose colour (ARGB in the high 32 bits) as an Android colour int. */
    public static int argb(long color) {
        return (int) (color >>> 32);
    }
}
