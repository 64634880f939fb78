package app;

/**
 * The candidate-result pool a decoder session draws its SmartResults from; release drops every
 * pooled result when the engine is unloaded.
 */
public interface EngineConfig extends CandidateStore {

    /**
     * EngineDictManager.flush calls this once and then drops its reference.
     */
    void release();
}
