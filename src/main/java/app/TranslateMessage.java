/*
 * Carries a network result from postResult to handleResult through TranslateHandler.
 */
package app;

class TranslateMessage {

    Object payload; // GetTranslatedText$ClientTranslationResponse
    long requestId;
    int operationType;

}
