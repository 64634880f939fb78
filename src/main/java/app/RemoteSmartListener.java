package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

/**
 * Hands the remote smart service to the dictionary page that bound it (the local dictionary list
 * or the classified dictionary category view).
 */
class RemoteSmartListener
  implements BundleServiceListener
{
  final LocalDictSubView owner;

  final ClassDictCategoryView categoryOwner;
  
  RemoteSmartListener(LocalDictSubView paramLocalDictSubView)
  {
    owner = paramLocalDictSubView;
    categoryOwner = null;
  }

  RemoteSmartListener(ClassDictCategoryView owner) {
    this.owner = null;
    this.categoryOwner = owner;
  }
  
  /**
   * Ignored once the view is finishing. Otherwise the service is stored and an initialisation
   * attempt is made.
   */
  @Override
  public void onServiceConnected(String paramString, Object paramObject, int paramInt)
  {
    if (categoryOwner != null) {
      // Stores the remote smart service on the owner and retries the category load.
      categoryOwner.remoteSmart = (IRemoteSmart) paramObject;
      categoryOwner.tryLoadWhenReady();
      return;
    }
    // Prevents a late connection from initialising the controller after onDestroy.
    if (!owner.isFinishing())
    {
      owner.remoteSmart = ((IRemoteSmart)paramObject);
      owner.tryInitDictController();
    }
  }
  
  @Override
  public void onServiceDisconnected(String paramString, int paramInt) {}
}
