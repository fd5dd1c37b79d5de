/*
 * Lets an object write its parameters into a JsonWriter the caller has opened.
 */
package reporting;

import android.util.JsonWriter;
import java.io.IOException;

public interface JsonParamsWriter {
   void writeParams(JsonWriter writer) throws IOException;
}
