package metadata;

import java.util.LinkedHashMap;

/**
 * String name-value pairs kept in insertion order.
 */
public final class Headers {
    public final LinkedHashMap<String, String> values = new LinkedHashMap<>();
}
