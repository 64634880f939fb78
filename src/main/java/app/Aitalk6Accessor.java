/*
 * Adapts the Aitalk6 engine to AitalkEngine, keeping user lexicon entries in a file and running
 * recognition as a blocking call. The file path comes from the constructor; initEngine loads the
 * file into the engine when it already exists, and addLexiconEntries rewrites it in GBK and loads
 * it again. setListener starts recognition and then blocks the caller until release() sets the
 * shared static released flag, which also stops the engine. Grammar building, weighted lexicon
 * entries, the log level and start() do no engine work here.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.aitalk.Aitalk6;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AitalkConstants.AitalkLangType;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class Aitalk6Accessor
    implements AitalkEngine
{
    private static final String TAG = Aitalk6Accessor.class.getSimpleName();
    
    /**
     * May be null or empty, in which case no lexicon file is read or written.
     */
    private String lexiconPath;
    
    public Aitalk6Accessor(String aitalkBinPath)
    {
        lexiconPath = aitalkBinPath;
    }
    
    @Override
    public int initEngine(Context context, AitalkLangType langType, String subsession, int resType)
    {
        int ret = Aitalk6.creatAitalk(context, langType, subsession, resType);
        
        if(ret == 0)
        {
            // The lexicon load result is ignored; initEngine reports only the creation code.
            if (!TextUtils.isEmpty(lexiconPath) && FileUtils.isExist(lexiconPath))
            {
                Aitalk6.addLexiconItems(lexiconPath);
            }
        }
        
        return ret;
    }

    @Override
    public int getState()
    {
        return Aitalk6.getAitalkSubVer();
    }
    
    @Override
    public void destroy()
    {
        Aitalk6.destory();
    }

    private static final byte[] waitLock = new byte[0];
    
    /**
     * Static and guarded by waitLock, so a release() on any instance wakes a waiter in any
     * instance.
     */
    private static boolean released;
    
    @Override
    public void setListener(String langType, EngineCallback callback)
    {
        synchronized (waitLock)
        {
            // The flag is cleared before start, so a release() made before this call is forgotten,
            // while one made after start is kept.
            released = false;
        }
        // The langType argument is not passed on; the engine is started with null.
        Aitalk6.start(null, callback);
        // block until release() wakes this thread
        synchronized (waitLock)
        {
            try
            {
                // A release() made before this wait starts is seen through the released flag.
                while (!released)
                {
                    waitLock.wait();
                }
            }
            catch (InterruptedException e)
            {
                
            }
        }
    }

    @Override
    public void release()
    {
        synchronized (waitLock)
        {
            released = true;
            waitLock.notifyAll();
        }
        // The flag is set and waiters are woken before the engine stop, so a blocked setListener
        // returns even if Aitalk6.stop throws.
        Aitalk6.stop();
    }

    @Override
    public void start()
    {
        
    }

    @Override
    public int setGrammarData(byte[] pdatas, int size)
    {
        return Aitalk6.appendData(pdatas, size);
    }

    @Override
    public int stop()
    {
        return Aitalk6.endData();
    }

    @Override
    public int buildGrammarData(byte[] grammarByte)
    {
        return 0;
    }

    
    
    @Override
    public int addWeightedLexiconEntries(String type, String[] lexicons, String[] weights, int thread,
            String[] dependGrammars)
    {
        int ret = 0;
        return ret;
    }

    @Override
    public int addLexiconEntries(String type, String[] lexicons)
    {
        int result = -1;
        
        // Returns -1 without touching the file for a null or empty list or a missing path; the
        // type argument is not used.
        if(lexicons != null && lexicons.length > 0 && !TextUtils.isEmpty(lexiconPath))
        {
            StringBuilder sb = new StringBuilder();
            // Each entry is followed by a newline, so entries a and b are written as a, newline,
            // b, newline.
            for(String item : lexicons)
            {
                sb.append(item);
                sb.append("\n");
            }
            
            // The file ends up holding only these entries, so earlier entries are gone unless the
            // caller passes them again; a failed write returns -1 without loading anything.
            if(writeText(lexiconPath, sb.toString()))
            {
                result = Aitalk6.addLexiconItems(lexiconPath);
            }
        }
        
        return result;
    }

    private static boolean writeText(String sFilePath, String sContent)
    {
        OutputStreamWriter outputStreamWriter = null; 
        BufferedWriter bufferedWriter = null;
        boolean bRes = false;
        try
        {
            if (!TextUtils.isEmpty(sFilePath))
            {
                // FileOutputStream truncates any existing file, and the text is encoded as GBK
                // through a 1024-character buffer.
                outputStreamWriter = new OutputStreamWriter(new FileOutputStream(sFilePath), Charset.forName("gbk"));
                bufferedWriter = new BufferedWriter(outputStreamWriter, 1024);
            }
            bufferedWriter.write(sContent);
            bufferedWriter.flush();
            bRes = true;
        }
        catch (Exception e)
        {
            bRes = false;
        }
        finally
        {
            // The buffered writer is closed first so it flushes into the stream writer; close
            // errors are ignored because the result is already set.
            if (bufferedWriter != null)
            {
                try
                {
                    bufferedWriter.close();
                }
                catch (IOException e)
                {
                }
            }
            if (outputStreamWriter != null)
            {
                try
                {
                    outputStreamWriter.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        return bRes;
    }

    @Override
    public int setLogLevel(int level)
    {
        return 0;
    }

    @Override
    public void setParam(int id, int value)
    {
        // Parameters go straight to the engine; ids and values are not checked here.
        Aitalk6.setAitalkParam(id, value);
    }

}
