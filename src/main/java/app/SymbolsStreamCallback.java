package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.smart.api.constants.SmartConstants;

/**
 * Feeds the symbols file to the engine block by block; a failed block clears symbolsLoaded and
 * the later blocks are skipped.
 */
class SymbolsStreamCallback implements FileUtils.ReadBlockCallback {
    private final LocalKeystrokeInput2 input;

    SymbolsStreamCallback(LocalKeystrokeInput2 input) {
        this.input = input;
    }

    @Override
    public void onReadBlock(byte[] data, long length, int index, boolean isLastBlock) {
        // symbolsLoaded must be true before the first block; once a block fails, no later block
        // reaches the engine.
        if (input.symbolsLoaded) {
            // A block succeeds only when the engine returns 0.
            input.symbolsLoaded = NativeEngine.a(SmartConstants.SMART_FD_RES_TYPE_PINYIN_SYMBOL, data,
                    (int) length, index, isLastBlock) == 0;
        }
    }
}
