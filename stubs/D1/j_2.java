/* Stand-in for Kotlin's StringsKt.isBlank (obfuscated as D1.j_2.E0). */
package D1;

public final class j_2 {
    private j_2() {
    }

    public static boolean E0(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
