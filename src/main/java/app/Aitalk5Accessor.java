/*
 * Adapts the Aitalk5 engine to the AitalkEngine interface by forwarding each call to static
 * Aitalk5 methods, keeping no state of its own. initEngine creates the engine and, only when
 * creation returns 0, loads the sms.irf network; destroy undoes this in reverse. The lexicon and
 * grammar calls change the loaded engine. setListener starts recognition, setGrammarData and stop
 * feed and end the audio, and release stops recognition. Several interface methods here do nothing
 * or return fixed values.
 */
package app;

import android.content.Context;

import com.iflytek.aitalk.Aitalk5;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants.AitalkLangType;

public class Aitalk5Accessor
    implements AitalkEngine
{
    public Aitalk5Accessor()
    {
        
    }
    
    @Override
    public int initEngine(Context context, AitalkLangType langType, String subsession, int resType)
    {
        // A non-zero creation code is returned as is and the network load is skipped; on success
        // the caller gets the load result instead.
        int ret = Aitalk5.creatAitalk(context, langType, subsession, resType);
        if(ret == 0)
        {
            ret = Aitalk5.loadNetwork("sms.irf");
        }
        return ret;
    }

    @Override
    public int addWeightedLexiconEntries(String type, String[] lexicons,String[] weights,int thread,String[] dependGrammars)
    {
        int ret = -1;
        // ret_size is the engine's result for adding the items; it is returned only if every
        // dependent grammar then updates with code 0.
        int ret_size =Aitalk5.addLexiconItem(type, lexicons, weights, thread);
        Logging.d("SPEECH_Aitalk5Accessor", "addLexiconItem ret_size=" + ret_size);
        // With no dependent grammars the items stay added, but the caller gets -1 rather than
        // ret_size.
        if(dependGrammars==null||dependGrammars.length==0)
        {
            Logging.e("SPEECH_Aitalk5Accessor", "addLexiconItem dependGrammars NULL");
            return ret;
        }
        
        // Grammars are updated in array order, and the first non-zero code stops the loop and
        // returns -1, leaving later grammars unupdated; for example codes 0 then 3 return -1 after
        // one successful update.
        for(int i=0;i<dependGrammars.length;i++)
        {
            ret = Aitalk5.updateGrammar(dependGrammars[i]);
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
        return -1;
    }
    
    @Override
    public int setLogLevel(int level)
    {
        return 0;
    }

    @Override
    public int setGrammarData(byte[] pdatas, int size)
    {
        return Aitalk5.appendData(pdatas, size);
    }

    @Override
    public void start()
    {
        
        
    }
    
    @Override
    public void setListener(String langType, EngineCallback callback)
    {
        Aitalk5.start(langType, callback);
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
        // The whole array length is passed as the size, so a caller cannot build from part of a
        // buffer.
        ret = Aitalk5.buildGrammar(grammarByte, grammarByte.length);
        
        return ret;
    }

    @Override
    public int stop()
    {
        // stop() ends the audio stream through endData; stopping recognition is left to release().
        return Aitalk5.endData();
    }

    @Override
    public void release()
    {
        Aitalk5.stop();
    }

    @Override
    public void destroy()
    {
        // Stop, unload sms.irf, then destroy mirrors initEngine in reverse.
        Aitalk5.stop();
        Aitalk5.unloadNetwork("sms.irf");
        Aitalk5.destory();
    }

    @Override
    public void setParam(int id, int value)
    {
        
    }

    @Override
    public int getState()
    {
        return 0;
    }

}
