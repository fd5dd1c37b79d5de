/*
 * Builds a serializer from Gson settings; configure disables HTML escaping and only affects
 * serializers built after it runs.
 */
package json;

import com.google.gson.GsonBuilder;

public final class JsonSerializerBuilder {
    public final GsonBuilder builder = new GsonBuilder();

    public void configure() {
        builder.disableHtmlEscaping();
    }

    public JsonSerializer build() {
        return new JsonSerializer(builder.create());
    }
}
