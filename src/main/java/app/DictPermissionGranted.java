/*
 * Callback given to the permission helper. It downloads the captured dictionary through the page's
 * manager if one still exists, then clears pendingDict so a later result cannot download it again.
 */
package app;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;

class DictPermissionGranted implements OnPermissionGranted
{
    final DictListPage owner;
    final ClassDictInfo info;

    DictPermissionGranted( DictListPage owner, ClassDictInfo info )
    {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void doWork(){
        if ( owner.presenter != null ) {
            owner.presenter.downloadDict( info );
        }
        owner.pendingDict = null;
    }
}
