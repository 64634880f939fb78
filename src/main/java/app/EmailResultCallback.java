/*
 * Single-method callback receiving a list of parsed emails; EmailResultHandler implements it.
 */
package app;

import com.iflytek.inputmethod.depend.email.module.ParsedEmail;

import java.util.List;

public interface EmailResultCallback {
    void onEmailsReady(List<ParsedEmail> emails);
}
