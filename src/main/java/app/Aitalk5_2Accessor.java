/*
 * Adapts the Aitalk5_2 engine to AitalkEngine with the same call pattern as the Aitalk5 adapter,
 * all through static Aitalk5_2 methods and with no instance state. initEngine creates the engine
 * and loads sms.irf only when creation returns 0, and destroy stops, unloads and destroys in
 * reverse. The lexicon, grammar, audio and parameter calls pass straight through. Unlike the
 * Aitalk5 adapter, setLogLevel reaches the engine as the recognition mode.
 */
package app;

import android.content.Context;

import com.iflytek.aitalk.Aitalk5_2;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants.AitalkLangType;

public class Aitalk5_2Accessor
    implements AitalkEngine
{

    @Override
    public int initEngine(Context context, AitalkLangType langType, String subsession, int resType)
    {
        // Returns the creation code if it is non-zero, otherwise the result of loading the
        // network.
        int ret = Aitalk5_2.creatAitalk(context, langType, subsession, resType);
        if(ret == 0)
        {
            ret = Aitalk5_2.loadNetwork("sms.irf");
        }
        return ret;
    }

    @Override
    public int addLexiconEntries(String type, String[] lexicons)
    {
        return -1;
    }

    @Override
    public int addWeightedLexiconEntries(String type, String[] lexicons, String[] weights, int thread,
            String[] dependGrammars)
    {
        int ret = -1;
        // The item result survives only if all dependent grammars update with code 0; a missing or
        // empty grammar list returns -1 even though the items were added.
        int ret_size =Aitalk5_2.addLexiconItem(type, lexicons, weights, thread);
        Logging.d("SPEECH_Aitalk5Accessor", "addLexiconItem ret_size=" + ret_size);
        if(dependGrammars==null||dependGrammars.length==0)
        {
            Logging.e("SPEECH_Aitalk5Accessor", "addLexiconItem dependGrammars NULL");
            return ret;
        }
        
        // Updates stop at the first non-zero code, which is logged with the grammar name before -1
        // is returned.
        for(int i=0;i<dependGrammars.length;i++)
        {
            ret = Aitalk5_2.updateGrammar(dependGrammars[i]);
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
    public int setLogLevel(int level)
    {
        // The value arrives from AitalkRecognizer.setInputType, so the log-level slot carries the
        // recognition mode here.
        return Aitalk5_2.setRecoMode(level);
    }

    @Override
    public int setGrammarData(byte[] pdatas, int size)
    {
        return Aitalk5_2.appendData(pdatas, size);
    }

    @Override
    public void start()
    {
    }

    @Override
    public void setListener(String langType, EngineCallback callback)
    {
        Aitalk5_2.start(langType, callback);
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
        // A null array has already returned -1 without touching the engine; otherwise the full
        // array length is used.
        ret = Aitalk5_2.buildGrammar(grammarByte, grammarByte.length);
        
        return ret;
    }

    @Override
    public int stop()
    {
        return Aitalk5_2.endData();
    }

    @Override
    public void release()
    {
        Aitalk5_2.stop();
    }

    @Override
    public void destroy()
    {
        Aitalk5_2.stop();
        Aitalk5_2.unloadNetwork("sms.irf");
        Aitalk5_2.destory();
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
