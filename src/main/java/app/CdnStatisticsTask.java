/*
 * Runnable that posts CDN download statistics through BlcUtils for the listener's download,
 * sending its type command, total bytes and URL. It does so only when the manager has an app
 * config and the config switch read at run time equals 1.
 */
package app;

import com.iflytek.inputmethod.blc.impl.BlcUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;

class CdnStatisticsTask implements Runnable{
	
    final DownloadTaskListener listener;
    CdnStatisticsTask(DownloadTaskListener listener){
    	this.listener = listener;
    }
	@Override
	public void run() {
		if(listener.manager.appConfig != null && BlcConfig.getConfigValue("010064") == 1){
			BlcUtils.postCDNStatistics(listener.manager.appConfig, BlcConfig.getConfigValueString("110136"), UrlAddresses.getUrlNonblocking("cdncheck"), ImeDownloadConstants.getBlcCmdFromType(listener.info.getType()),  listener.info.getTotleBytes(), listener.info.getUrl());
		}
	}
}
