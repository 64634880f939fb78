package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;

class RemoteSmartListener
  implements BundleServiceListener
{
  final LocalDictSubView owner;
  
  RemoteSmartListener(LocalDictSubView paramLocalDictSubView)
  {
    owner = paramLocalDictSubView;
  }
  
  /**
   * Ignored once the view is finishing. Otherwise the service is stored and an initialisation
   * attempt is made.
   */
  @Override
  public void onServiceConnected(String paramString, Object paramObject, int paramInt)
  {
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
