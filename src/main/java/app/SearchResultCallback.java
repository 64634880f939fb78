package app;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.service.data.interfaces.ISpeechData;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

import java.util.ArrayList;

/**
 * Callback interface for search result dispatch events.
 *
 * <p>Handlers receive speech data, decode results, search suggestions
 * and smart suggest words through these callbacks.</p>
 */
public interface SearchResultCallback extends ConfigProvider {
    /**
     * Callback for received speech data.
     *
     * @param type the type of speech data
     * @param speechData the speech data to dispatch
     */
    void onSpeechData(int type, ISpeechData speechData);

    /**
     * Callback for received decode result.
     *
     * @param type the type of the decode result
     * @param decodeResult the decode result to dispatch
     */
    void onDecodeResult(int type, DecodeResult decodeResult);

    /**
     * Callback for received search suggestions.
     *
     * @param sugManager the search sug manager containing the suggestions
     */
    void onSearchSug(ISearchSugManager sugManager, int viewId);

    /**
     * Callback for received smart suggest words.
     *
     * @param sugList the list of smart sug words to dispatch
     */
    void onSmartSugWords(ArrayList<ISearchSmartSugWord> sugList);
}
