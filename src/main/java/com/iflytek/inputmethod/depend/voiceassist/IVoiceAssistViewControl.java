package com.iflytek.inputmethod.depend.voiceassist;

/**
 * The voice assistant's side of the keyboard, handed in by the assistant app. FunctionKeyHandler
 * hands it through SpeechKeyHandler to the assistant helper of the semantic manager while the
 * voice-assist switch is on; the helper sends it the sentence of a finished speech session as a
 * request.
 */
public interface IVoiceAssistViewControl {

    /**
     * Sends a request to the assistant's semantic server: the spoken sentence, and the text of the
     * field it is about. Answers the server's reply in its JSON form (rc, text, and for an edit of
     * the field data.result[0] with UserDataCont and UserDataEdit), as MscResultParser reads it.
     */
    String request(String text, String editorText);
}
