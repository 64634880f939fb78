package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.smart.api.constants.SmartConstants;

/**
 * Feeds the rnn model to the engine block by block; a failed block clears rnnLoadStarted and the
 * later blocks are skipped.
 */
class RnnStreamCallback implements FileUtils.ReadBlockCallback {
    private final LocalKeystrokeInput2 input;

    RnnStreamCallback(LocalKeystrokeInput2 input) {
        this.input = input;
    }

    @Override
    public void onReadBlock(byte[] data, long length, int index, boolean isLastBlock) {
        // Only a 0 result keeps the load going; after one failure the flag stays false and every
        // later block, the last one too, is skipped.
        if (input.rnnLoadStarted) {
            input.rnnLoadStarted = NativeEngine.a(SmartConstants.RES_FD_TYPE_RNN_ENGINE, data,
                    (int) length, index, isLastBlock) == 0;
        }
    }
}
