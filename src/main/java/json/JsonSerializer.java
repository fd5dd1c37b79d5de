/*
 * Writes objects as JSON through a configured Gson, using Gson's own writer settings and flushing
 * after each value.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public final class JsonSerializer {
    public final Gson gson;

    public JsonSerializer(Gson gson) {
        this.gson = gson;
    }

    public JsonWriter newWriter(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void write(Object value, Type type, JsonWriter writer) throws IOException {
        gson.toJson(value, type, writer);
        // Flushing pushes buffered output into the underlying Writer without closing it.
        writer.flush();
    }
}
