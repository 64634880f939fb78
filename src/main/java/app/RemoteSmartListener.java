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
  
  RemoteSmartListener(LocalDictSubView dictView)
  {
    owner = dictView;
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
  public void onServiceConnected(String name, Object service, int state)
  {
    if (categoryOwner != null) {
      // Stores the remote smart service on the owner and retries the category load.
      categoryOwner.remoteSmart = (IRemoteSmart) service;
      categoryOwner.tryLoadWhenReady();
      return;
    }
    // Prevents a late connection from initialising the controller after onDestroy.
    if (!owner.isFinishing())
    {
      owner.remoteSmart = ((IRemoteSmart)service);
      owner.tryInitDictController();
    }
  }
  
  @Override
  public void onServiceDisconnected(String name, int state) {}
}
