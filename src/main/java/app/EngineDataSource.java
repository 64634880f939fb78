package app;

/**
 * The pool of composing-text objects a decoder session fills; release drops every pooled object
 * when the engine is unloaded.
 */
public interface EngineDataSource extends DecodeListenerHolder {

    /**
     * EngineDictManager.flush calls this once and then drops its reference.
     */
    void release();
}
