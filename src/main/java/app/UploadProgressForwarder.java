/*
 * Passes each upload progress report unchanged to the UploadRequest it was built with, which is
 * the only place the values go.
 */
package app;

import com.iflytek.common.lib.net.progress.ProgressCallback;
import com.iflytek.common.lib.net.request.UploadRequest;

public class UploadProgressForwarder
  implements ProgressCallback
{
  final UploadRequest request;
  
  public UploadProgressForwarder(UploadRequest request)
  {
    this.request = request;
  }
  
  public void onProgressChanged(long currentBytes, long totalBytes, float progress)
  {
    this.request.deliverProgressChanged(currentBytes, totalBytes, progress);
  }
}
