/*
 * Holds one cloud handwriting result together with its request tag, carried from setCloudResults
 * through EngineHandler to updateCloudCandidate.
 */
package app;

import com.iflytek.inputmethod.smart.api.entity.HcrResult;

final class CandidateResult
{
    final LocalHcrDecoder localInputEngine;
    public HcrResult result;
    public int position;

    CandidateResult(final LocalHcrDecoder localInputEngine, HcrResult result,
            int position)
    {
        this.localInputEngine = localInputEngine;
        this.result = result;
        this.position = position;
    }

}
