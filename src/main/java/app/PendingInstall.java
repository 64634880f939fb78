/*
 * Download data held per package until its install is seen; type feeds the install log builder,
 * and extra supplies log fields and report URLs.
 */
package app;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;

class PendingInstall{
    int type;
    
    DownloadExtraBundle extra;
    
    final DownloadInstallLogHelper owner;
    
    PendingInstall(DownloadInstallLogHelper owner){
    	this.owner = owner;
    }
}
