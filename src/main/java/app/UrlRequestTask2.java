/*
 * Runnable that sends one GET request to a report URL through SimpleGetRequest; the response is
 * never read, and an IOException is only printed.
 */
package app;

import com.iflytek.inputmethod.blc.net.request.SimpleGetRequest;

import java.io.IOException;

class UrlRequestTask2 implements Runnable{
	final DownloadInstallLogHelper owner;
	final String url;
	UrlRequestTask2(DownloadInstallLogHelper owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			SimpleGetRequest request = new SimpleGetRequest();
			request.setUrl(url);
			request.execute();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
