package app;

import com.iflytek.sdk.dbcache.DataCache;

import java.util.List;

/**
 * The built-in phrases installed into the user phrase database; an install replaces them all.
 */
public class InnerPhraseCache extends DataCache<InnerPhrase> {

    public boolean insertAll(List<InnerPhrase> phrases) {
        syncDelete(InnerPhrase.class);
        return phrases != null && !phrases.isEmpty() && syncSaveAll(phrases);
    }
}
