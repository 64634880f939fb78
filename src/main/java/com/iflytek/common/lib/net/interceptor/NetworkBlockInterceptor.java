/*
 * Lets a business-layer switch veto network calls: when the supplied INetworkBlock reports
 * blocking, the request fails with a FlyNetException carrying code 716 and the URL. Otherwise the
 * request proceeds unchanged, and a null block never blocks.
 */
package com.iflytek.common.lib.net.interceptor;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.lib.net.manager.INetworkBlock;
import com.iflytek.common.util.log.Logging;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class NetworkBlockInterceptor implements Interceptor {

	private INetworkBlock block;

	public NetworkBlockInterceptor(INetworkBlock iNetworkBlock) {
		this.block = iNetworkBlock;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		if (block != null && block.isBlock()) {
			String msg = "network access is block by biz layer, url = "
					+ chain.request().url().toString();
			if (Logging.isDebugLogging()) {
				Logging.e("NetworkBlockInterceptor", msg);
			}
			throw new FlyNetException(
					716, msg);
		}
		return chain.proceed(chain.request());
	}

}
