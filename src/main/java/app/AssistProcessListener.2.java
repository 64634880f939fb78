package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistProcessListener
  implements BundleServiceListener
{
  final LocalDictSubView owner;
  
  AssistProcessListener(LocalDictSubView paramLocalDictSubView)
  {
    owner = paramLocalDictSubView;
  }
  
  @Override
  public void onServiceConnected(String paramString, Object paramObject, int paramInt)
  {
    // The assist service only gates the first load in tryInitDictController. It is ignored once
    // the view is finishing.
    if (!owner.isFinishing())
    {
      owner.assistService = ((AssistProcessService)paramObject);
      owner.tryInitDictController();
    }
  }
  
  @Override
  public void onServiceDisconnected(String paramString, int paramInt) {}
}
