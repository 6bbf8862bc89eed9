/* Stand-in for Material 3 Typography (obfuscated as y.j0_2): text sizes in sp, h titleMedium, k bodyMedium, l bodySmall. */
package y;

public final class j0_2 {
    public final Float h = 16f;
    public final Float k = 14f;
    public final Float l = 12f;
}
