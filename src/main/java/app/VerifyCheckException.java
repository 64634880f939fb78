/*
 * Exception whose message records the check moment and the check way, either of which may print as
 * null, and which keeps a reference to the manager passed in.
 */
package app;

import com.iflytek.inputmethod.common.directboot.DirectBootManager;

public class VerifyCheckException extends Exception{
    VerifyCheckException(DirectBootManager manager, String moment, String way){
        super("verify check moment:"+moment+",verify check way:"+way);
        this.manager = manager;
    }
    final DirectBootManager manager;
}
