/*
 * Callback contract for a speech recognizer: start and stop control, recording state, audio data,
 * results, status and progress.
 */
package app;

public interface SpeechCallback {
	/**
	 * 开始识别
	 */
	void start();
	
	/**
	 * 停止识别
	 */
	void stop();
	
	/**
	 * 是否正在识别
	 */
	boolean isRecording();
	
	/**
	 * 通知音频数据，通知识别结束
	 */
	void onAudioData(byte[] data, boolean finish);
	
	void onResult(String requestId, String result);
	
	void onStatus(int status);
	
	void onProgress(int volLevel, int frame);
}
