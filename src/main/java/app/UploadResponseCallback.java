/*
 * Maps an OkHttp call's outcome onto an UploadRequest: IO failures and non-2xx responses report
 * failure, and 2xx responses report success.
 */
package app;

import com.iflytek.common.lib.net.request.UploadRequest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class UploadResponseCallback
  implements Callback
{
  final UploadRequest request;
  
  public UploadResponseCallback(UploadRequest paramUploadRequest)
  {
    this.request = paramUploadRequest;
  }
  
  public void onFailure(Call paramCall, IOException paramIOException)
  {
    this.request.callUploadFalied();
  }
  
  public void onResponse(Call paramCall, Response paramHttpResponse)
  {
    // isSuccessful covers codes 200 to 299, so a 404 or 500 takes the failure path.
    if (paramHttpResponse.isSuccessful()) {
      this.request.callUploadSuccess();
    } else {
      this.request.callUploadFalied();
    }
    // Closing releases the response and its connection.
    if ((paramHttpResponse != null) && (paramHttpResponse.body() != null)) {
      paramHttpResponse.close();
    }
  }
}
