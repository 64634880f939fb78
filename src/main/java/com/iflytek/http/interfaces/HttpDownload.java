package com.iflytek.http.interfaces;

import com.iflytek.http.listener.OnHttpDownloadListener;

public interface HttpDownload extends HttpRequest {
	/**
	 * The isOverride argument controls whether an existing file at filePath/filename may be
	 * replaced.
	 */
	public void start(String url,String filePath, String filename,
			boolean isOverride, String extra);

	public void setOnHttpDownloadListener(OnHttpDownloadListener l);

	/** The id the download was created with. */
	public long getId();

	/** The type the download was created with. */
	public int getType();
}
