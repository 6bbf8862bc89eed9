/* Stand-in for okhttp3.internal.concurrent.TaskRunner (obfuscated as Z1.e_2); h is the instance. */
package Z1;

public final class e_2 {
    public static final e_2 h = new e_2();
}
