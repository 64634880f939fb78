/*
 * Declares speech-engine settings and session queries. There are setters for auto punctuation,
 * VAD, speed level, language and a start/step range, and getters for audio format, identity,
 * server, retry limit, error code, result text and candidates. It also has reset, result
 * formatting and state checks such as recording, cancelled, finished, muted and paused.
 */
package app;

public interface SpeechSettings {

	public boolean setAutoPunctuation(boolean autoPunctuation);

	public boolean setVadEnabled(boolean vadEnabled);

	public void setSpeedLevel(int speedLevel);

	public void setLanguage(String language);

	public void setRange(int start, int step);

	public String getLanguage();

	public String getAccent();

	public int getSampleRate();

	public int getChannelCount();

	public String getEngineType();

	public boolean isActive();

	public int getState();

	public int getPriority();

	public int getBufferSize();

	public int getDuration();

	public String getUserId();

	public String getAppId();

	public int getTimeout();

	public String getResultText();

	public String getCandidate(int index);

	public String getSessionId();

	public String getServerUrl();

	public int getRetryLimit();

	public int getErrorCode();

	public void reset();

	public String formatResult(boolean colorful);

	public boolean isRecording();

	public boolean isCancelled();

	public boolean isFinished();

	public boolean isMuted();

	public boolean isPaused();

	public int getVolume();
}
