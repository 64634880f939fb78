package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.smart.api.constants.SmartConstants;

/**
 * Feeds the sequence-correction model to the engine block by block; a failed block clears
 * sequenceCorrectLoaded and the later blocks are skipped.
 */
class SequenceCorrectCallback implements FileUtils.ReadBlockCallback {
    private final LocalKeystrokeInput2 input;

    SequenceCorrectCallback(LocalKeystrokeInput2 input) {
        this.input = input;
    }

    @Override
    public void onReadBlock(byte[] data, long length, int index, boolean isLastBlock) {
        // Once a block fails, the flag stays false and later blocks are not sent; any nonzero
        // engine return counts as failure.
        if (input.sequenceCorrectLoaded) {
            input.sequenceCorrectLoaded = NativeEngine.a(SmartConstants.SMART_FD_RES_TYPE_SEQUENCECORRECT,
                    data, (int) length, index, isLastBlock) == 0;
        }
    }
}
