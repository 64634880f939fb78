/*
 * Declares the controls of a speech session: start, stop, pause and resume, feeding audio with an
 * explicit byte count, configuration setters, and queries of status, progress, recorded length,
 * queue size and listening state.
 */
package app;

public interface SpeechController {

	public void start();

	public void stop();

	public void pause();

	public void resume();

	public void writeAudio(byte[] audioData, int size);

	public void setPriority(int priority);

	public void setVolumeLevel(int volumeLevel);

	public void setMode(int mode);

	public void setChannel(int channel);

	public void setSampleRate(int sampleRate);

	public void setTimeout(int timeout);

	public int getStatus();

	public int getProgress();

	public int getRecordedLength();

	public int getQueueSize();

	public boolean isLongSpeechMode();

	public boolean isEnded();

	public boolean isListening();

	public boolean isReady();

}
