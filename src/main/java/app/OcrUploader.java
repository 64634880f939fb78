/*
 * Sends one bitmap to the OCR upload service as a URL-encoded form POST and reports through a
 * SimpleRequestListener. X-Param carries the Base64 of a small JSON of language and location, and
 * X-CurTime carries the current Unix time in seconds. X-CheckSum is Md5Utils.md5Encode of the API
 * key, that time and that Base64 text joined. The image is first written once at full JPEG quality
 * to learn its size; a quality is picked from that size, and the image is sent Base64-encoded as
 * the form's image field. An exception thrown before posting reaches the listener's onError
 * instead of propagating.
 */
package app;

import android.graphics.Bitmap;
import android.util.Base64;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
import com.iflytek.inputmethod.blc.net.request.SimplePostRequest;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OcrUploader {
    private static final String TAG = OcrUploader.class.getName();

    public void uploadImage(String language, boolean bLocation, Bitmap imageBitmap, SimpleRequestListener listener) {
        final String appId = "YOUR_APP_ID";
        final String apiKey = "YOUR_API_KEY";

        // The endpoint is the address looked up under the ocrupload key with general appended.
        String reqUrl = UrlAddresses.getUrlNonblocking("ocrupload") + "general";
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("language", language);
        paramMap.put("location", String.valueOf(bLocation)); // 是否返回位置信息
        try {
            // parameter
            JSONObject paramObject = new JSONObject();
            paramObject.put("language", language);
            paramObject.put("location", bLocation + "");
            String param = paramObject.toString();
            // NO_WRAP keeps the encoded JSON on one line, as a header value needs.
            param = new String(Base64.encode(param.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            // current time (s)
            String curTime = String.valueOf(System.currentTimeMillis() / 1000L);
            // The checksum input is the key, then the time, then the encoded param, with no
            // separators.
            String md5Str = apiKey + curTime + param;
            String paraMd5 = Md5Utils.md5Encode(md5Str);

            // With a null bitmap no image field is added, and the form carries only language and
            // location.
            if (imageBitmap != null) {
                // For example, a 3.5 MB full-quality JPEG is sent at quality 70, while a failed
                // measurement gives size 0 and quality 45.
                int imageSize = qualityForSize(compressAndMeasure(imageBitmap));
                String imageData = toBase64Jpeg(imageBitmap, imageSize);
                paramMap.put("image", imageData);
            }

            Map<String, String> headMap = new HashMap<String, String>();
            headMap.put("X-Appid", appId);
            headMap.put("X-CurTime", curTime);
            headMap.put("X-Param", param);
            headMap.put("X-CheckSum", paraMd5);
            headMap.put("Content-Type", "application/x-www-form-urlencoded");

            if (paramMap != null && paramMap.size() > 0) {
                byte[] body = encodeForm(paramMap);
                if (body != null) {
                    // post
                    SimplePostRequest request = new SimplePostRequest();
                    request.setHeaders(headMap);
                    request.setListener(listener);
                    request.post(reqUrl, body);
                }
            }
        } catch (Exception e) {
            // The listener is told with code 700, which NetRequest gives any other exception.
            listener.onError(new FlyNetException(700, e.getMessage(), e), 0);
        }
    }

    // Writes the bitmap as a full-quality JPEG to a temporary file and returns its size in bytes
    private long compressAndMeasure(Bitmap imageBitmap) {
        long imageSize = 0;
        String fileName = System.currentTimeMillis() + ".jpg";
        File testimageFile = new File(Environment.getSdcardImageCachePath(), fileName);
        // If createNewFile fails, the exists check below fails too and the size stays 0.
        if (!testimageFile.exists()) {
            try {
                testimageFile.createNewFile();
            } catch (IOException e) {
            }
        }
        if (testimageFile.exists()) {
            boolean fileDeleted = false;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(testimageFile);
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                // fileDeleted becomes true only when the write completes and the stream closes;
                // only then is the length read and the file deleted, otherwise 0 is returned.
                fileDeleted = true;
            } catch (Exception e) {
                fileDeleted = false;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        fileDeleted = false;
                    }
                }
            }
            if (fileDeleted) {
                imageSize = testimageFile.length();
                testimageFile.delete();
            }
        }
        return imageSize;
    }

    private int qualityForSize(long imageSize) {
        int quality = 45;
        // A size of 0 keeps the lowest quality, 45.
        if (imageSize != 0) {
            // Bytes become MB of 1024*1024; quality steps down from 100 below 1 MB to 45 at 5 MB
            // and over, so 2.5 MB gives 80.
            float num = imageSize / 1024.0f / 1024;
            if (num >= 5) {
                quality = 45;
            } else if (num >= 4) {
                quality = 60;
            } else if (num >= 3) {
                quality = 70;
            } else if (num >= 2) {
                quality = 80;
            } else if (num >= 1) {
                quality = 90;
            } else {
                quality = 100;
            }
        }
        return quality;
    }

    /**
     * utility function to encode a simple form as UTF-8
     */
    private byte[] encodeForm(Map<String, String> params) {
        // Each pair is followed by '&', so the body ends in a trailing '&', as in
        // language=cn%7Cen&location=true&, in HashMap iteration order.
        StringBuilder encodedParams = new StringBuilder();
        byte[] urlParamBytes = null;
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                encodedParams.append('&');
            }
            String data = encodedParams.toString();
            urlParamBytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Null is returned only if UTF-8 is reported unsupported.
        return urlParamBytes;
    }

    private String toBase64Jpeg(Bitmap image, int qualityToSave) {
        String result = null;
        ByteArrayOutputStream baos = null;
        if (image != null) {
            try {
                baos = new ByteArrayOutputStream();
                // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read
                // after close; any Throwable below leaves the result null.
                image.compress(Bitmap.CompressFormat.JPEG, qualityToSave, baos);
                baos.close();
                result = Base64.encodeToString(baos.toByteArray(), 0);
            } catch (IOException e) {
            } catch (Throwable e) {
            } finally {
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return result;
    }
}
