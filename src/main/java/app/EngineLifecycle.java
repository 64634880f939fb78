package app;

/**
 * 引擎签名校验与初始化状态
 */
public interface EngineLifecycle {

    /**
     * Lets the engine layer report the signature check result and its initialization state.
     */
    void setSignatureCheckPassed(boolean isPassed);

    /**
     * 标记引擎已初始化
     *
     * @param initInServer 为 true 时先启动 SdCardWatcher
     */
    void initDictionaries(boolean initInServer);


    /**
     * This value is reset to 0 when the engine is reinitialized.
     */
    void setEngineInitStatus(int status);

}
