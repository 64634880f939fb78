/*
 * Exposes Aitalk controls as an IRemoteAiTalk service. Listener registration goes to a callback
 * list held by the BundleActivatorImpl, state queries read the activator's speech engine, and
 * install, enable, release, lexicon and creation work is handed to AitalkHelper. The calls that
 * release, extend or create the engine each pass a fresh AitalkSetBroadcaster built on the same
 * activator.
 */
package app;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.input.aitalk.services.IRemoteAiTalk;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class RemoteAitalk implements IRemoteAiTalk
{
    final BundleActivatorImpl service;
    public RemoteAitalk(BundleActivatorImpl service) {
        this.service = service;
    }

    public void regesterAitalkSetCallback(IAitalkSetListener callback)
    {
        // When the activator has no listener list, the registration is skipped without notice.
        if (BundleActivatorImpl.getAitalkSetListeners(service) != null)
        {
        	BundleActivatorImpl.getAitalkSetListeners(service).register(callback);
        }
    }

    
    
	@Override
	public void unregesterAitalkSetCallback(IAitalkSetListener callback) {
        if (BundleActivatorImpl.getAitalkSetListeners(service) != null)
        {
        	BundleActivatorImpl.getAitalkSetListeners(service).unregister(callback);
        }	}

    @Override
    public boolean isAitalkInited()
    {
        return BundleActivatorImpl.getSpeechEngine(service).isAitalkInited();
    }

    @Override
    public int installAitalkSo(String source)
    {
        return AitalkHelper.installAitalkPackage(source);
    }

    @Override
    public int enableAitalk()
    {
    	boolean isDebug = false;
    	// Debug is passed only when the config value for this key is exactly 1; any other value
    	// leaves it false.
    	if(BlcConfig.getConfigValue("010055") == 1)
    		isDebug = true;
        return AitalkHelper.checkAitalkEnable(BundleActivatorImpl.getContext(service), BundleActivatorImpl.getSpeechEngine(service), isDebug);
    }

    /**
     * 关闭语音助手
     */
    @Override
    public boolean disableAitalk()
    {
        // Each release call builds its own AitalkSetBroadcaster over the same activator instead of
        // reusing one.
        return AitalkHelper.releaseAitalk(BundleActivatorImpl.getContext(service), BundleActivatorImpl.getSpeechEngine(service),
            new AitalkSetBroadcaster(service));
    }

    /**
     * 判断 资源以及库的可用状态
     * @return boolean 资源与库是否已经下载并且可用
     */
    @Override
    public boolean isAitalkResAndSoExsits()
    {
        return AitalkHelper.isAitalkResReady();
    }

    @Override
    public boolean isAitalkSupportHotWord()
    {
        return AitalkHelper.supportsAitalkSubVersion(BundleActivatorImpl.getSpeechEngine(service));
    }

    /**
     * 给语音助手库添加联系人
     *
     * @param contacts 联系人列表
     */
    @Override
    public void aitalkOptimizerContacts(String[] contacts)
    {
        // The contacts array is handed to the helper as given; nothing is filtered or checked
        // here.
        AitalkHelper.addLexiconWords(BundleActivatorImpl.getSpeechEngine(service), contacts, new AitalkSetBroadcaster(service));
    }

    @Override
    public void aitalkInstallInit()
    {
        AitalkHelper.createAitalk(BundleActivatorImpl.getSpeechEngine(service), new AitalkSetBroadcaster(service));
    }
}
