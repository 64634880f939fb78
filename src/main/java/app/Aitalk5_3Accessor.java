/*
 * Adapts the Aitalk5_3 engine to AitalkEngine, adding an ASR service that is started lazily on a
 * background executor and a blocking wait in setListener. initEngine and setListener both call
 * ensureAsrService, which queues an AsrServiceStarter only while asrStarted is false; start() and
 * destroy() clear the flag and stop the service. When the engine's start call fails, setListener
 * parks the calling thread until release() is called on any instance and bumps the static
 * releaseCount.
 */
package app;

import android.content.Context;

import com.iflytek.aitalk.Aitalk5_3;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants.AitalkLangType;
import com.iflytek.sdk.thread.AsyncExecutor;

public class Aitalk5_3Accessor
    implements AitalkEngine
{
    /**
     * Per-instance flag set by AsrServiceStarter on the executor thread and cleared by start();
     * volatile so the check in ensureAsrService sees the executor's write.
     */
    volatile boolean asrStarted;
    /**
     * Static, so the check-and-queue in ensureAsrService and the clear-and-stop in start() are
     * serialized across all instances.
     */
    private static final byte[] startLock = new byte[0];
    public Aitalk5_3Accessor()
    {
        
    }

    /**
     * Guards releaseCount and is the monitor setListener waits on and release() notifies.
     */
    private static final byte[] waitLock = new byte[0];
    /**
     * Counts release() calls across all instances; setListener waits for it to differ from a
     * snapshot, so a release made before the wait begins is not lost.
     */
    private static long releaseCount;
    
    public void ensureAsrService()
    {
        synchronized (startLock)
        {
            if(!asrStarted)
            {
                // The starter runs later on the executor and checks asrStarted again, so a starter
                // that runs after another has set the flag does nothing.
                AsyncExecutor.executeSerial(new AsrServiceStarter(this), "aitalk");
            }
        }
    }
    
    @Override
    public void setListener(String langType, EngineCallback callback)
    {
        ensureAsrService();
        long seenRelease;
        synchronized (waitLock)
        {
            // The snapshot is taken before start, so a release() arriving between a failed start
            // and the wait still changes the count and ends the wait at once.
            seenRelease = releaseCount;
        }
        // Only a positive return counts as success; zero or a negative code leaves this thread
        // waiting.
        boolean startSucc = Aitalk5_3.start(langType, callback) > 0;
        if(!startSucc)
        {
            // block until release() wakes this thread
            synchronized (waitLock)
            {
                try
                {
                    while (releaseCount == seenRelease)
                    {
                        // The loop covers spurious wakeups; an interrupt ends the wait silently
                        // and returns as if released.
                        waitLock.wait();
                    }
                }
                catch (InterruptedException e)
                {
                    
                }
            }
        }
    }

    @Override
    public void release()
    {
        synchronized (waitLock)
        {
            // Bumping the count and notifying before stopping the engine means a thread blocked in
            // setListener is woken even if the stop call throws.
            releaseCount++;
            waitLock.notifyAll();
        }
        Aitalk5_3.stop();
    }

    @Override
    public void start()
    {
        synchronized (startLock)
        {
            // Here start() shuts the ASR service down; the flag is cleared under startLock so a
            // later ensureAsrService queues a new starter.
            if(asrStarted)
            {
                asrStarted = false;
                Aitalk5_3.stopAsrService();
            }
        }
    }

    @Override
    public int setGrammarData(byte[] pdatas, int size)
    {
        return Aitalk5_3.appendData(pdatas, size);
    }

    @Override
    public int stop()
    {
        return Aitalk5_3.endData();
    }

    

    @Override
    public void destroy()
    {
        Aitalk5_3.stop();
        // start() runs between stopping recognition and unloading the network so the ASR service
        // is shut down too.
        start();
        Aitalk5_3.unloadNetwork("sms.irf");
        Aitalk5_3.destory();
    }

    @Override
    public void setParam(int id, int value)
    {
        Aitalk5_3.setAitalkParam(id, value);
    }

    @Override
    public int getState()
    {
        // getState reports the engine's sub-version number.
        return Aitalk5_3.getAitalkSubVer();
    }

    @Override
    public int addWeightedLexiconEntries(String type, String[] lexicons, String[] weights, int thread,
            String[] dependGrammars)
    {
        int ret = -1;
        int ret_size =Aitalk5_3.addLexiconItem(type, lexicons, weights, thread);
        Logging.d("SPEECH_Aitalk5Accessor", "addLexiconItem ret_size=" + ret_size);
        if(dependGrammars==null||dependGrammars.length==0)
        {
            Logging.e("SPEECH_Aitalk5Accessor", "addLexiconItem dependGrammars NULL");
            return ret;
        }
        
        for(int i=0;i<dependGrammars.length;i++)
        {
            ret = Aitalk5_3.updateGrammar(dependGrammars[i]);
            if ( ret  != 0 )
            {
                Logging.e("SPEECH_Aitalk5Accessor", "addLexiconItem updateGrammar ERROR:" + dependGrammars[i] + " code=" + ret);
                return -1;
            }
            Logging.d("SPEECH_Aitalk5Accessor", "addLexiconItem updateGrammar OK :" + dependGrammars[i]);
        }
        
        return ret_size;
    }

    @Override
    public int addLexiconEntries(String type, String[] lexicons)
    {
        return Aitalk5_3.addLexiconItem(type, lexicons);
    }
    
    @Override
    public int initEngine(Context context, AitalkLangType langType, String subsession, int resType)
    {
        int ret = Aitalk5_3.creatAitalk(context, langType, subsession, resType);
        if(ret == 0)
        {
            ret = Aitalk5_3.loadNetwork("sms.irf");
            // The ASR service is requested only after successful creation, whatever the network
            // load returns.
            ensureAsrService();
            
        }
        return ret;
    }

    
    
    @Override
    public int setLogLevel(int level)
    {
        return Aitalk5_3.setRecoMode(level);
    }

    @Override
    public int buildGrammarData(byte[] grammarByte)
    {
        int ret = -1;
        
        if (grammarByte == null)
        {
            Logging.e("SPEECH_Aitalk5Accessor", "buildGrammar NULL grammar ");
            return ret;
        }
        ret = Aitalk5_3.buildGrammar(grammarByte, grammarByte.length);
        
        return ret;
    }

}
