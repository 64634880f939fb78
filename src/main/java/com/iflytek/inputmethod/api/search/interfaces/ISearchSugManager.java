/*
 * Single entry point that joins the base, control, result and smart suggestion interfaces with the
 * IME lifecycle. It adds request overloads driven by decoder output, a hook run before text is
 * committed that returns candidate words, config update handling, and setters for the IME core and
 * smart decoder. It also adds checks on window show limits and the Taobao buy mode, and a flag for
 * clearing suggestion image data.
 */
package com.iflytek.inputmethod.api.search.interfaces;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.depend.main.services.IImeCore;
import com.iflytek.inputmethod.depend.main.services.ime.IImeLifeCycle;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;

import java.util.List;

public interface ISearchSugManager extends ISearchSugBase, ISearchSugControl, ISearchSugResult, ISmartSearchSug, IImeLifeCycle
{

    /**
     * Takes the word about to be committed, its URL string and a from code, and returns candidate
     * words.
     */
    public List<ICandidateWord> beforeCommitText(String word, String urlstr, int from);

    public void hanldeUpdate(SearchSugConfigProtos.QuerySugConfigResponse configResponse);

    public void startSearchSugRequest(String inputData, int inputType, DecodeResult allWords, String from, int freqPage, boolean isSegment);

    public void startSearchSugRequest(String text, DecodeResult decoder, String from);

    public void setIImeCore(IImeCore mCorService);

    void setSmartDecode(SmartDecode smartdecode);

    public boolean isNotMoreThanWindowShowTimes();

    boolean isTaobaoBuyMode(String mARSearchSugBizType);

    boolean isTaobaoCloseTimesOver();

    /**
     * The flag is read back through isNeedClearSearchSugImageData.
     */
    void setNeedClearSearchSugImageData(boolean result);
    public boolean isNeedClearSearchSugImageData();

    
}
