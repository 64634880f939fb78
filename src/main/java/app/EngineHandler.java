/*
 * Delivers cloud candidate updates to LocalHcrDecoder through an AsyncHandler. UPDATE_CANDIDATES
 * messages carry a CandidateResult, or null, in obj and the request tag in arg1, and are passed on
 * to updateCloudCandidate. Any other message code is ignored.
 */
package app;

import android.os.Message;

import com.iflytek.sdk.thread.handler.AsyncHandler;

class EngineHandler extends AsyncHandler
{
    final LocalHcrDecoder localInputEngine;

    EngineHandler(final LocalHcrDecoder localInputEngine, String name,
            int priority)
    {
        super(name, priority);
        this.localInputEngine = localInputEngine;
    }

    @Override
    public void handleMessage(final Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case UPDATE_CANDIDATES:
            {
                // A null obj reaches updateCloudCandidate unchanged, and that method then drops
                // the cloud placeholder.
                localInputEngine.updateCloudCandidate((CandidateResult)msg.obj, msg.arg1);
                break;
            }
            default:
                break;
        }
    }

    final static int UPDATE_CANDIDATES = 1;
}
