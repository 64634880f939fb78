package app;

import java.util.ArrayDeque;

/**
 * The composing-text pool of one decoder: returned objects are cleared and handed out again.
 */
public class ComposingTextPool implements EngineDataSource {
    private final ArrayDeque<ComposingText> free = new ArrayDeque<ComposingText>();

    @Override
    public synchronized Object getObject() {
        // A new object goes out as it is. A pooled one was recycled on return, so it is marked in
        // use again.
        ComposingText text = free.poll();
        if (text == null) {
            return new ComposingText();
        }
        text.markInUse();
        return text;
    }

    @Override
    public synchronized void returnObject(Object object) {
        // Already recycled objects are skipped, so returning the same object twice pools it only
        // once.
        if (object instanceof ComposingText && !((ComposingText) object).isRecycled()) {
            ((ComposingText) object).recycle();
            free.push((ComposingText) object);
        }
    }

    @Override
    public synchronized void release() {
        // Drops the pooled objects only. Objects still handed out can be returned and pooled
        // later.
        free.clear();
    }
}
