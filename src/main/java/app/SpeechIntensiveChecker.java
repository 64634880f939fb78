package app;

/**
 * 语音选词结果判断
 * 
 */

public interface SpeechIntensiveChecker {
    /**
     * 语音输入候选词IME端消重
     * 
     * @param word
     *            候选词
     * @return true or false
     */
    public boolean containsSpeechWord(String word);
}
