/*
 * Interface through which callers obtain built-in phrases. InnerPhraseProvider implements it and
 * can return null.
 */
package app;

import java.util.List;

/**
 * 内置短语提供者对外接口
 * 
 */
public interface InnerPhraseSource
{

    public List<InnerPhrase> getPhrases();
}
