/*
 * Describes a client call: the named method, whether it is sent as GET, and per-stream state that
 * StreamWriter fills with header lines.
 */
package transport;

import java.util.ArrayList;

// A client call's stream: the method it calls, whether it goes as GET, and its transport state.
public final class ClientStream {
    public final Method method;
    /**
     * False by default, so calls go as POST unless this is switched.
     */
    public boolean useGet;
    public final State state = new State();

    public ClientStream(String methodName) {
        method = new Method(methodName);
    }

    public static final class Method {
        public final String name;

        public Method(String name) {
            this.name = name;
        }
    }

    // Guarded by lock: the header lines written so far.
    public final class State {
        public final Object lock = new Object();
        public final ArrayList<String> lines = new ArrayList<>();

        public String httpMethod() {
            return useGet ? "GET" : "POST";
        }
    }
}
