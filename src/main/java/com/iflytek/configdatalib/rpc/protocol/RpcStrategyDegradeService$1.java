/*
 * Listener endpoint held by a strategy client. Every config-change Uri that arrives over Binder,
 * including null, is passed to the client's config data handler, and it is dropped while that
 * handler is null.
 */
package com.iflytek.configdatalib.rpc.protocol;

import android.net.Uri;

import app.RpcStrategyClient;

import com.iflytek.configdatalib.IConfigDataChangeListener$Stub;

/**
 * RPC降级策略服务对象
 */
public class RpcStrategyDegradeService$1 extends IConfigDataChangeListener$Stub {
	final RpcStrategyClient outer;

	/**
	 * the constructor
	 */
	public RpcStrategyDegradeService$1(RpcStrategyClient object) {
		outer = object;
	}

	/**
	 * 通知配置数据改变
	 */
	@Override
	public void onConfigChange(Uri uri) {
		if (outer.mConfigDataHandler != null)
			outer.mConfigDataHandler
					.handleConfigChange(uri);
	}

}
