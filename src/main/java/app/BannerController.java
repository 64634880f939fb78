package app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 定时自动翻页的消息处理类
 */
public class BannerController extends Handler {

	private static final int MSG_NOTIFY_AUTOFORWARD = 1;
	private static final long TOPIC_AUTOFORWARD_INTERVAL = 5000L;
	/**
	 * The weak reference lets the gallery be collected while a message is still queued. Once the
	 * gallery is gone, handleMessage stops rescheduling.
	 */
	private WeakReference<GalleryView> galleryRef;
	/**
	 * Auto-play starts paused, so nothing pages until startAutoPlay is called.
	 */
	private boolean pauseAutoPlay = true;

	public BannerController(GalleryView gallery) {
		this.galleryRef = new WeakReference<>(gallery);
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (pauseAutoPlay) {
			return;
		}
		if (galleryRef.get() != null) {
			GalleryView gallery = galleryRef.get();
			switch (msg.what) {
			case MSG_NOTIFY_AUTOFORWARD:
				int currIndex = gallery.getCurrPageIndex();
				int count = gallery.getPageCount();
				// With zero pages nothing is rescheduled, and paging stays stopped until the next
				// startAutoPlay.
				if (count > 0) {
					if (currIndex < count - 1) {
						gallery.forwardPage();
					} else {
						gallery.resetPage();
					}
					// Removing the queued message first keeps at most one tick pending, so pages
					// advance every 5000 ms and no faster.
					this.removeMessages(MSG_NOTIFY_AUTOFORWARD);
					sendEmptyMessageDelayed(MSG_NOTIFY_AUTOFORWARD, TOPIC_AUTOFORWARD_INTERVAL);
				}
				break;
			}
		}
	}

	/**
	 * 开始自动播放
	 */
	public void startAutoPlay() {
		pauseAutoPlay = false;
		this.removeMessages(MSG_NOTIFY_AUTOFORWARD);
		this.sendEmptyMessageDelayed(MSG_NOTIFY_AUTOFORWARD, TOPIC_AUTOFORWARD_INTERVAL);
	}

	/**
	 * 停止自动播放
	 */
	public void stopAutoPlay() {
		pauseAutoPlay = true;
		this.removeMessages(MSG_NOTIFY_AUTOFORWARD);
	}

	public void onHostPaused() {
		stopAutoPlay();
	}

	/** Same as startAutoPlay. */
	public void start() {
		startAutoPlay();
	}

	/** Same as stopAutoPlay. */
	public void stop() {
		stopAutoPlay();
	}

	/** Stops paging while the banner is out of view. */
	public void pause() {
		stopAutoPlay();
	}

	/** Pages again once the banner is back in view. */
	public void resume() {
		startAutoPlay();
	}

	/**
	 * Stops paging for good and drops the gallery; the controller is not used afterwards.
	 */
	public void release() {
		stopAutoPlay();
		removeCallbacksAndMessages(null);
		galleryRef.clear();
	}

	/** Same as release. */
	public void destroy() {
		release();
	}
}
