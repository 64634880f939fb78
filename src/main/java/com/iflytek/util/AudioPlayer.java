package com.iflytek.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;

import java.io.IOException;

/**
 * 音频播放器
 */
public class AudioPlayer {

	/**
	 * Set to null by release(), which makes the next getInstance create a new player.
	 */
	private static AudioPlayer instance = null;
	OnMediaListener mediaListener;
	boolean initialized = false;
	private MediaPlayer mediaPlayer;
	
	/**
	 * Static, so it outlives each instance; it is used only for URI data sources.
	 */
	private static Context appContext;

	/**
	 * 播放的声音初始化
	 * 
	 */
	private AudioPlayer() {
		this.mediaPlayer = new MediaPlayer();
	}

	/**
	 * 设置上下文句柄
	 * 
	 * @param context
	 */
	public static synchronized void creatMediaPlayer(Context context) {
		// The context is stored only when this call creates the instance. If getInstance already
		// created one, appContext is not set.
		if (instance == null) {
			instance = new AudioPlayer();
			AudioPlayer.appContext = context;
		}
	}

	/**
	 * 得到唯一句柄
	 * 
	 */
	public static synchronized AudioPlayer getInstance() {
		if (instance == null) {
			instance = new AudioPlayer();
		}
		return instance;
	}

	public void setOnMediaListener(OnMediaListener mediaListener) {
		this.mediaListener = mediaListener;
	}

	/**
	 * 判断音频数据是否设置成功
	 * 
	 * @return boolean true为成功，false为不成功
	 */
	public boolean isInitialized() {
		return initialized;
	}
	
    OnCompletionListener completionListener = new OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			DebugLog.d("AudioPlayer", "MediaPlayer | onCompletion");
			// The player is released before the listener hears of completion, so the mp it
			// receives can no longer be used.
			release();
			if (mediaListener != null) {
				mediaListener.onCompleted(mp);
			}
		}
	};
	
	OnPreparedListener preparedListener = new OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			DebugLog.d("AudioPlayer", "MediaPlayer | onPrepared");
			if (mediaListener != null) {
				mediaListener.onPrepared(mp);
			}
		}
	};
	
	OnErrorListener errorListener = new OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			if (mediaListener != null) {
				DebugLog.d("AudioPlayer", "MediaPlayer | onError = "+what);
				mediaListener.onError(mp, what, extra);
			}
			// Returning true marks the error as handled, so MediaPlayer does not go on to call the
			// completion listener.
			initialized = false;
			
			// 释放多媒体对象
	        release();
			
			return true;
		}
	};

	/**
	 * 设置循环播放
	 * 
	 * @param loop
	 */
	public synchronized void setLooping(boolean loop) {
		// The check is on the static field, so once release() has nulled it this call does
		// nothing. A failure releases the player.
		if (instance != null) {
			try {
				this.mediaPlayer.setLooping(loop);
			} catch (Exception e) {
				DebugLog.d("AudioPlayer", "setLooping error");
				release();
			}
		}
	}

	/**
	 * 开始播放音频数据
	 * 
	 */
	public synchronized void start() {
		if (instance != null) {
			try {
				this.mediaPlayer.start();
			} catch (Exception e) {
				DebugLog.d("AudioPlayer", "start error");
				release();
			}
		}
	}

	/**
	 * 停止播放
	 * 
	 */
	public synchronized void stop() {
		if (instance != null) {
			try {
				// Exceptions from stop() are swallowed, and initialized is cleared either way.
				this.mediaPlayer.stop();
			} catch (Exception e) {
				DebugLog.d("AudioPlayer", "stop error");
			}
			
			initialized = false;
		}
	}

	/**
	 * 释放对象
	 * 
	 */
	public synchronized void release() {
		// Only the current singleton is released. stop() runs first, and after
		// mediaPlayer.release() this object cannot play again.
		if (instance == this) {
			stop();
			mediaPlayer.release();
			instance = null;
		}
	}

	/**
	 * 控制播放暂停，重新播时，如果数据一样则无需再调用setDataSource方法
	 * 
	 */
	public synchronized void pause() {
		// Pauses only while playing; start() resumes with the same source.
		if (instance == this && this.mediaPlayer.isPlaying()) {
			this.mediaPlayer.pause();
		}
	}

	/**
	 * 设置音频文件并异步准备
	 * 
	 * @param path
	 */
	public synchronized void setDataSourceAsync(String path) {
		try {
			// reset() returns the player to its idle state so that a new source can be set.
			this.mediaPlayer.reset();
			this.mediaPlayer.setDataSource(path);
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.mediaPlayer.setOnPreparedListener(this.preparedListener);
			// prepareAsync returns at once. initialized then only means the source was accepted,
			// and start should wait for onPrepared.
			this.mediaPlayer.prepareAsync(); // 准备资源
		} catch (IOException e) {
			initialized = false;
			return;
		} catch (IllegalArgumentException e) {
			initialized = false;
			return;
		} catch (IllegalStateException e) {
			initialized = false;
			return;
		}

		// The completion and error listeners are set only after the source was accepted.
		this.mediaPlayer.setOnCompletionListener(completionListener);// 设置播放结束时触发的事件
		this.mediaPlayer.setOnErrorListener(errorListener);
		initialized = true;
	}

	/**
	 * 判断音频是否正在播放
	 * 
	 * @return boolean: true为播放中，false为停止中
	 */
	public boolean isPlaying() {
		if(instance == this){
			return mediaPlayer.isPlaying();
		} else {
			return false;
		}
	}

	/**
	 * 设置音频文件并准备
	 * 
	 * @param afd
	 */
	public synchronized void setDataSource(AssetFileDescriptor afd) {
		try {
			this.mediaPlayer.reset();
			// The async prepared listener is removed, so onPrepared is not passed on for this
			// source.
			this.mediaPlayer.setOnPreparedListener(null); 
			this.mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Blocks until the player is ready, so initialized true here means it can be started.
			this.mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			initialized = false;
			return;
		} catch (Exception e) {
			e.printStackTrace();
			initialized = false;
			return;
		}

		this.mediaPlayer.setOnCompletionListener(completionListener);// 设置播放结束时触发的事件
		this.mediaPlayer.setOnErrorListener(errorListener);
		initialized = true;
	}
	
	/**
	 * 设置音频文件并准备
	 * 
	 * @param path
	 */
	public synchronized void setDataSource(String path) {
		try {
			this.mediaPlayer.reset();
			this.mediaPlayer.setOnPreparedListener(null); 
			// URI schemes need appContext. Any other string is passed as a path, and a null path
			// ends in the Exception branch with initialized false.
			if (path.startsWith("content://") || path.startsWith("android.resource://")) {
				this.mediaPlayer.setDataSource(appContext, Uri.parse(path));
			} else {
				this.mediaPlayer.setDataSource(path);
			}
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.mediaPlayer.prepare();
		} catch (IOException e) {
			initialized = false;
			return;
		} catch (Exception e) {
			initialized = false;
			return;
		}

		this.mediaPlayer.setOnCompletionListener(completionListener);// 设置播放结束时触发的事件
		this.mediaPlayer.setOnErrorListener(errorListener);
		initialized = true;
	}

	/**
	 * Implemented by the caller and called from the player's listeners.
	 */
	public interface OnMediaListener {
		public void onError(MediaPlayer mp, int what, int extra);

		public void onPrepared(MediaPlayer mp);

		public void onCompleted(MediaPlayer mp);
	}
}
