/* Stand-in for okhttp3.internal.platform.Platform (obfuscated as e2.o_2); a is the platform. */
package e2;

public final class o_2 {
    public static final o_2 a = new o_2();

    /** getStackTraceForCloseable: where the call was made, for leak reports. */
    public Object g() {
        return new Throwable("response.body().close()");
    }
}
