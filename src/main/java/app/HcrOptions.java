package app;

/**
 * Where the decoders report what they decode: results, deletions, chosen candidates, committed
 * text, key codes and filters (DecoderManager also sends here the text typed before the engine is
 * ready, so it still reaches the editor). Each decoder holds it as its config.
 */
public interface HcrOptions {

    void sendText(int type, String text, int keyboardType);

    void onResult(boolean searchSugOpen, int type, DecodeResult2 result);

    void notifyState(int type, int state, int value);

    void commitCandidate(int type, int index, String source, String text, int length, boolean total);

    void onKeyCode(int keyCode);

    void onSpellInput(int type, char key);

    void onFilterChanged(int filter);

    void onChoiceChanged(int choice);

    void onEngineError(int type, int error);

    void onSlowDecode();

    void showInfo(int type, int info);

    void onDecodeFinish();

    void onStrokeUp();
}
