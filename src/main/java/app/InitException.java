package app;

/**
 * The keystroke engine was asked to load without a decode callback.
 */
class InitException extends RuntimeException {

    InitException(LocalKeystrokeInput2 input) {
        // The message carries loadResult, the engine's load result at that moment.
        super("keystroke engine init without callback, loadResult=" + input.loadResult);
    }
}
