/*
 * Background job that builds and posts the compose request for one template. Each media slot of
 * the item is paired with the user value stored under its index as a string key, and becomes one
 * entry of the personal array. Text values are sent as they are, and image paths are replaced by
 * base64 JPEG data. The reply goes to the composer's shared compose listener, which starts status
 * polling.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailMediaItem;
import com.iflytek.inputmethod.blc.net.request.SimplePostRequest;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ComposeTask implements Runnable{
    final VideoComposer composer;
    final HashMap params;
    final VariBlessDetailItem item;
    ComposeTask(VideoComposer composer, HashMap params, VariBlessDetailItem item) {
        this.composer = composer;
        this.params = params;
        this.item = item;
    }

    @Override
    public void run() {
        // If the context, params or item is null, the run does nothing and sends no handler
        // message.
        if (composer.context != null && params != null && item != null) {
            SimplePostRequest request = null;
            // Cleared before the request is built, so a task id from an earlier compose is not
            // polled if this request fails.
            composer.taskId = null;
            request = new SimplePostRequest();
            JSONObject body = new JSONObject();
            JSONObject biz = new JSONObject();
            try {
                JSONObject base = composer.buildBaseParams();
                body.put("base", base);

                // Without media items the param object stays empty and carries no templateId.
                if (item.mMediaItems != null) {
                    biz.put("templateId", item.mId);

                    ArrayList<VariBlessDetailMediaItem> mediaItems = item.mMediaItems;

                    JSONArray array = new JSONArray();
                    for (int i = 0; i < mediaItems.size(); i++) {
                        VariBlessDetailMediaItem childItem = mediaItems.get(i);
                        // Slots are looked up by position. For slots text and image the map needs
                        // keys "0" and "1", for example "0"→"Hello" and "1"→ an image file path.
                        String value = (String) this.params.get(String.valueOf(i));

                        // One missing value or type stops the whole request and reports the
                        // failure to the handler, which ends the compose screen's wait.
                        if (TextUtils.isEmpty(value) || childItem.mType == null) {
                            composer.handler.sendEmptyMessage(4);
                            return;
                        }

                        JSONObject obj = new JSONObject();
                        // A type other than text or image still adds an empty object to the array.
                        if (childItem.mType.equals("text")) {
                            obj.put("type", "text");
                            obj.put("content", value);
                        } else if (childItem.mType.equals("image")) {
                            obj.put("type", "image");

                            String imgContent = composer.loadImageAsBase64(value);

                            obj.put("content", imgContent);
                        }

                        array.put(obj);
                    }

                    biz.put("personal", array);
                }
                body.put("param", biz);
                byte[] datas = body.toString().getBytes("UTF-8");
                StringBuffer url = new StringBuffer();
                url.append(UrlAddresses.getUrlNonblocking("greetingscomponseurl")).append("compose");
                Map<String, String> hearders = new HashMap<String, String>();
                hearders.put("Content-Type", "application/json");
                request.setHeaders(hearders);
                request.setListener(composer.composeListener);
                request.post(url.toString(), datas);
            } catch (Exception e) {
            }
        }
    }
}
