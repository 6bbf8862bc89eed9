/*
 * Stand-in for two okhttp3 classes merged under one obfuscated name (S0.t_2): Request.Builder
 * (made from a request: g sets a header, a builds) and Dispatcher (new t_2(): e holds the calls
 * that are ready, j starts them on its threads).
 */
package S0;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import W0.b_2;

public final class t_2 {
    public ArrayDeque<Runnable> e;
    private ExecutorService executor;
    private b_2 request;
    private List<String> namesAndValues;

    public t_2() {
        this.e = new ArrayDeque<Runnable>();
    }

    public t_2(b_2 request) {
        this.request = request;
        this.namesAndValues = new ArrayList<>(request.c.b);
    }

    /** header: replaces every value under name. */
    public t_2 g(String name, String value) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (namesAndValues.get(i).equalsIgnoreCase(name)) {
                namesAndValues.remove(i + 1);
                namesAndValues.remove(i);
            }
        }
        namesAndValues.add(name);
        namesAndValues.add(value);
        return this;
    }

    public b_2 a() {
        return new b_2(request.a, request.b, new W1.k_2(namesAndValues), request.d, request.e);
    }

    /** promoteAndExecute */
    public void j() {
        List<Runnable> ready = new ArrayList<>();
        synchronized (this) {
            ArrayDeque<Runnable> queue = e;
            while (!queue.isEmpty()) {
                ready.add(queue.poll());
            }
            if (executor == null) {
                executor = Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "OkHttp Dispatcher");
                    thread.setDaemon(true);
                    return thread;
                });
            }
        }
        for (Runnable call : ready) {
            executor.execute(call);
        }
    }
}
