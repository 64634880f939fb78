package app;

import com.iflytek.aitalk.Aitalk5_3;

/**
 * Starts the ASR service once and marks the owner's flag before the native call.
 */
class AsrServiceStarter implements Runnable
{
    final Aitalk5_3Accessor r;
    
    AsrServiceStarter(Aitalk5_3Accessor owner)
    {
        r = owner;
    }
    
    @Override
    public void run()
    {
        if(!r.asrStarted)
        {
            r.asrStarted = true;
            Aitalk5_3.startAsrService();
        }
    }

}
