/*
 * Holds one float-window entry read from JSON: link URL, local picture path, action code, position
 * and client id.
 */
package app;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONObject;

public class FloatWindowItem {

    private String url;
    private String picUrl;
    private int action;
    private int pos;
    private String clientId;

    public FloatWindowItem() {
    }

    public String getUrl() {
        return this.url;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public int getAction() {
        return this.action;
    }

    public int getPos() {
        return this.pos;
    }

    public String getClientId() {
        return this.clientId;
    }

    /**
     * Returns false only for a null object; missing keys become empty strings or 0 through
     * optString and optInt, so parsing otherwise always succeeds.
     */
    public boolean parseFromJson(JSONObject json, String dir) {
        if (json == null) {
            return false;
        } else {
            this.picUrl = json.optString("pic_url");
            // A picture name such as a.png with dir D becomes D/a.png; an empty name stays empty
            // instead of becoming just the directory.
            if (!TextUtils.isEmpty(this.picUrl)) {
                this.picUrl = dir + File.separator + this.picUrl;
            }

            this.action = json.optInt("action");


            this.pos = json.optInt("pos");


            this.clientId = json.optString("client_id");

            this.url = json.optString("url");


            return true;
        }
    }
}
