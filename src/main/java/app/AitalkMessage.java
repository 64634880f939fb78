/*
 * Holds one queued recognizer request: what picks the operation, and arg1, arg2 and obj1 to obj4
 * carry its arguments, with unused objects left null.
 */
package app;

class AitalkMessage {
    int arg1;
    int arg2;
    int what;
    final AitalkRecognizer recognizer;
    Object obj1 = null;
    Object obj2 = null;
    Object obj3 = null;
    Object obj4 = null;

    AitalkMessage(AitalkRecognizer aitalkRecognizer) {
        this.recognizer = aitalkRecognizer;
    }
}
