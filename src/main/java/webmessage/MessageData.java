/*
 * Mutable web message payload with an integer type tag.
 */
package webmessage;

// A web message: type 0 carries a string in data, type 1 an array buffer.
public final class MessageData {
    public Object data;
    public int type;

    /**
     * Leaves data null and type 0.
     */
    public MessageData() {
    }

    public MessageData(String data) {
        this.data = data;
    }
}
