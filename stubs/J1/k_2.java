/*
 * Stand-in for the web socket's upgrade callback (obfuscated as J1.k_2, kind 16 of a merged
 * class): with the call running, the socket opens through the served okhttp.
 */
package J1;

public final class k_2 {
    public final int kind;
    public final j2.f_2 socket;
    public final W0.b_2 request;

    public k_2(int kind, j2.f_2 socket, W0.b_2 request) {
        this.kind = kind;
        this.socket = socket;
        this.request = request;
    }

    public void a(a2.h_2 call) {
        socket.h(call.a.a(), request.h());
    }
}
