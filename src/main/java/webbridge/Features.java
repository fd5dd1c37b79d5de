/*
 * Names a WebView feature and checks it against a shared set of supported names.
 */
package webbridge;

import java.util.HashSet;

// A WebView feature; supported when the WebView provider lists its name in `supported`.
public final class Features {
    public static final HashSet<String> supported = new HashSet<>();
    public static final Features payloadFeature = new Features("WEB_MESSAGE_ARRAY_BUFFER");
    public final String name;

    public Features(String name) {
        this.name = name;
    }

    public boolean isSupported() {
        // The static set is read on each call, so names added later change the answer.
        return supported.contains(name);
    }
}
