/*
 * Supplies the InputLogger that LazyInputLogger fetches, and fetches again whenever its cached one
 * is null.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.InputLogger;

public interface InputLoggerProvider {
    InputLogger getInputLogger();
}
