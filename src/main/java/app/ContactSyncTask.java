/*
 * Runs the provider's contact import on a worker thread, then clears syncing so
 * startBackgroundSync may schedule another run.
 */
package app;

class ContactSyncTask implements Runnable
{
    final SpeechDecodeImpl owner;

    ContactSyncTask(SpeechDecodeImpl owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.dataProvider.startRecognition(owner.engine, owner.context);
        owner.syncing = false;
    }
}
