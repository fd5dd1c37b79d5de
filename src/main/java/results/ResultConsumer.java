/*
 * Receives a ResultValue from whichever producer it is handed to.
 */
package results;

import common.ResultValue;

public interface ResultConsumer {
    void setResult(ResultValue result);
}
