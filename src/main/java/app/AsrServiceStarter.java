/*
 * Runnable queued by Aitalk5_3Accessor.ensureAsrService; when run it sets the owner's asrStarted
 * flag and starts the ASR service, unless the flag is already set.
 */
package app;

import com.iflytek.aitalk.Aitalk5_3;

class AsrServiceStarter implements Runnable
{
    final Aitalk5_3Accessor owner;
    
    AsrServiceStarter(Aitalk5_3Accessor owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        if(!owner.asrStarted)
        {
            owner.asrStarted = true;
            Aitalk5_3.startAsrService();
        }
    }

}
