package app;

import com.iflytek.inputmethod.smart.api.entity.SmartResult;

import java.util.ArrayDeque;

/**
 * The candidate-result pool of one decoder: recycled results are cleared and handed out again.
 */
public class SmartResultPool implements EngineConfig {
    private final ArrayDeque<SmartResult> free = new ArrayDeque<SmartResult>();

    @Override
    public synchronized SmartResult obtain() {
        // A newly made result is returned as it is; only a pooled one is marked in use again.
        SmartResult result = free.poll();
        if (result == null) {
            return new SmartResult();
        }
        result.markInUse();
        return result;
    }

    @Override
    public synchronized void recycle(SmartResult result) {
        // Results already recycled are skipped, so one result never sits in the pool twice.
        if (result != null && !result.isRecycled()) {
            result.recycle();
            free.push(result);
        }
    }

    @Override
    public synchronized void release() {
        // Only pooled results are dropped; results handed out stay valid.
        free.clear();
    }
}
