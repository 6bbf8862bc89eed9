/* Stand-in for Kotlin's StringsKt.startsWith(prefix, ignoreCase) (obfuscated as D1.q_2.u0). */
package D1;

public final class q_2 {
    private q_2() {
    }

    public static boolean u0(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
