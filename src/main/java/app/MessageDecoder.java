/*
 * Contract for turning an Android Message into a DecodeResult2, and for dispatching a Message.
 */
package app;

import android.os.Message;

public interface MessageDecoder {
    DecodeResult2 decode(Message message);
    void dispatch(Message message);
}
