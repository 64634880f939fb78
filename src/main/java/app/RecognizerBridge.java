/*
 * Exposes the recognizer service interface by forwarding to the AitalkRecognizer held in
 * BundleActivatorImpl, reached only through its static getters and setters. createEngine builds
 * that recognizer once and later calls reuse it, so the version given first decides the engine.
 * While no recognizer exists, query methods return false or -1 and commands do nothing; the
 * exception is initEngine, which creates one first. The bridge also reports and kills its own
 * process and loads native libraries for the package named in AitalkLibInfo.
 */
package app;

import android.os.Process;

import com.iflytek.figi.services.ReLinker;
import com.iflytek.inputmethod.aitalk.BundleActivatorImpl;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer;
import com.iflytek.inputmethod.depend.recovery.RecoveryHelper;

public class RecognizerBridge implements OnAitalkRecognizer
{
    final BundleActivatorImpl activator;
    
    public RecognizerBridge(BundleActivatorImpl r)
    {
        activator = r;
    }

    @Override
    public int getPid()
    {
        return Process.myPid();
    }

    @Override
    public boolean loadLibrary(String soPureName)
    {
        // A recovery action is recorded before the load is tried, whether or not the load then
        // succeeds.
        RecoveryHelper.onAction(BundleActivatorImpl.getContext(activator), 32);
        boolean loadSucc = false;
        try
        {
            // Only UnsatisfiedLinkError becomes false; any other error propagates to the caller.
            ReLinker.load(BundleActivatorImpl.getContext(activator), soPureName, AitalkLibInfo.packageName);
            loadSucc = true;
        }
        catch (UnsatisfiedLinkError e)
        {
        }
        
        return loadSucc;
    }

    @Override
    public void createEngine(int version, String loglevel, int engineMode)
    {
        // An existing recognizer is kept, so a later call with another version has no effect;
        // loglevel and engineMode are not used here.
        if(BundleActivatorImpl.getRecognizer(activator) == null)
        {
            BundleActivatorImpl.setRecognizer(activator, new AitalkRecognizer(BundleActivatorImpl.getContext(activator),version));
        }
    }

    @Override
    public void initEngine(int version, String loglevel, int engineMode, IAitalkListener listener)
    {
        createEngine(version, loglevel, engineMode);
        // loglevel and engineMode become the name and value of AitalkRecognizer.initEngine, which
        // queues initialization with the ChineseSms language.
        BundleActivatorImpl.getRecognizer(activator).initEngine(loglevel, engineMode, listener);
        // The activator's listener is set after the recognizer's, both to the same object.
        BundleActivatorImpl.setListener(activator, listener);
    }

    @Override
    public boolean isInited()
    {
        // Without a recognizer the engine counts as not initialized.
        return BundleActivatorImpl.getRecognizer(activator) == null ? false : BundleActivatorImpl.getRecognizer(activator).isInited();
    }

    @Override
    public int getAitalkSubVer()
    {
        return BundleActivatorImpl.getRecognizer(activator) == null ? -1 : BundleActivatorImpl.getRecognizer(activator).getAitalkSubVer();
    }

    @Override
    public void setAitalkListener(IAitalkListener aitalkListener)
    {
        // The activator keeps the listener even when no recognizer exists yet.
        BundleActivatorImpl.setListener(activator, aitalkListener);
        if (BundleActivatorImpl.getRecognizer(activator) != null)
        {
            BundleActivatorImpl.getRecognizer(activator).setListener(aitalkListener);
        }
    }

    @Override
    public void destroy()
    {
       if (BundleActivatorImpl.getRecognizer(activator) != null)
       {
           BundleActivatorImpl.getRecognizer(activator).destroy();
       }
    }

    @Override
    public void kill()
    {
        // Ends this process outright; no destroy message is queued first.
        Process.killProcess(Process.myPid());
    }

    @Override
    public boolean startTalk(IAitalkListener aitalkListener, String json)
    {
        // Returns false when no recognizer exists, and the listener then gets no error callback.
        return BundleActivatorImpl.getRecognizer(activator) == null ? false : BundleActivatorImpl.getRecognizer(activator).startTalk(aitalkListener, json);
    }

    @Override
    public void stopTalk()
    {
        if (BundleActivatorImpl.getRecognizer(activator) != null)
        {
            BundleActivatorImpl.getRecognizer(activator).stopTalk();
        }        
    }

    @Override
    public int appendData(byte[] buffer, int length)
    {
        return BundleActivatorImpl.getRecognizer(activator) == null ? -1 : BundleActivatorImpl.getRecognizer(activator).appendData(buffer, length);
    }

    @Override
    public int endData()
    {
        return BundleActivatorImpl.getRecognizer(activator) == null ? -1 : BundleActivatorImpl.getRecognizer(activator).endData();
    }

    @Override
    public void setAitalkParam(int id, int value)
    {
        if (BundleActivatorImpl.getRecognizer(activator) != null)
        {
            BundleActivatorImpl.getRecognizer(activator).setAitalkParam(id, value);
        }        
    }

    @Override
    public int setAitalkRecoMode(int mode)
    {
        // The mode is applied through setInputType, which returns -1 when the recognizer has no
        // accessor.
        return BundleActivatorImpl.getRecognizer(activator) == null ? -1 : BundleActivatorImpl.getRecognizer(activator).setInputType(mode);
    }

    @Override
    public int addLexicon(String[] lexicons)
    {
        int result = 0;
        if (BundleActivatorImpl.getRecognizer(activator) == null)
        {
            result = -1;
        }
        else
        {
            // Entries go to the hotword.irf lexicon through the recognizer's message queue, so 0
            // means only that the request was posted or dropped, not that the engine took the
            // entries.
            BundleActivatorImpl.getRecognizer(activator).addHotwordItems(lexicons);
        }
        
        return result;
    }

}
