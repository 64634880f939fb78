package app;

import com.iflytek.common.lib.net.request.UploadRequest;

import java.io.IOException;

/**
 * Routes the HTTP outcome of an upload back to its request as one success or failure call.
 */
public class UploadResponseCallback
  implements Callback2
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
  
  public void onResponse(Call paramCall, HttpResponse paramHttpResponse)
  {
    // Any non-success status reports a failed upload, the same path a network error takes.
    if (paramHttpResponse.isSuccessful()) {
      this.request.callUploadSuccess();
    } else {
      this.request.callUploadFalied();
    }
    // The body is closed only when present, so a successful or failed response without a body is
    // left as is.
    if ((paramHttpResponse != null) && (paramHttpResponse.body() != null)) {
      paramHttpResponse.close();
    }
  }
}
