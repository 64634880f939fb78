/*
 * Builds the key-value maps that describe notice events: fetch, display, click, close, app
 * wake-up, and plugin download from a notice. Each map holds an opcode, the notice id and the
 * fields for that event. Display and click maps can add msg_custom_notification, set to 0 or 1
 * from the scene that getNotificationScene works out. That scene depends on the device maker, the
 * notice's show position and whether the notice has a plugin icon URL. The methods only build and
 * return maps and send nothing themselves.
 */
package com.iflytek.inputmethod.depend.datacollect.logutil;

import android.text.TextUtils;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.blc.entity.NotifyItem;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.ActionKey;

import java.util.HashMap;

/**
 * 公告相关日志
 */
public class NoticeLogUtils {
    /**
     * 公告模块拉取
     *
     * @param ids 公告id
     */
    public static HashMap<String, String> getNoticeGetLog(int ids[]) {
        // notice_id holds all the ids joined by commas, e.g. {3, 7, 12} gives "3,7,12". An empty
        // array gives an empty string, and a null array throws NullPointerException in getIds.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FD03001");
        map.put("notice_id", getIds(ids));
        return map;
    }
    
    /**
     * 公告模块拉取
     *
     * @param idx 公告id
     */
    public static HashMap<String, String> getNoticeGetLog(int idx) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FD03001");
        map.put("notice_id", String.valueOf(idx));
        return map;
    }

    /**
     * 公告展现
     *
     * @param notifyItem 公告
     */
    public static HashMap<String, String> getNoticeShowLog(NotifyItem notifyItem) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FD03002");
        // notifyItem must not be null, because it is dereferenced here before getNotificationScene
        // does its own null check.
        map.put("notice_id", String.valueOf(notifyItem.mMsgId));
        map.put("msg_scn_pos", String.valueOf(notifyItem.mShowId));
        int scene = getNotificationScene(notifyItem);
        // Any other scene, including -1, leaves msg_custom_notification out of the map.
        if(ActionKey.NOTIFICATION_SCENE_DEFAULT == scene) {
            map.put("msg_custom_notification", "0");
        } else if(ActionKey.NOTIFICATION_SCENE_CUSTOM == scene) {
            map.put("msg_custom_notification", "1");
        }
        return map;
    }

    /**
     * @return -1 当前场景不需要，否则为默认或个性化通知栏场景
     */
    public static int getNotificationScene(NotifyItem notifyItem) {
        // A scene is returned only when needShowCustomNotifiPhone is true and the show id is 2001
        // or 2008. The icon URL then decides: null or empty gives default, anything else gives
        // custom. For example, show id 2008 with a non-empty URL gives NOTIFICATION_SCENE_CUSTOM,
        // and show id 2002 gives -1.
        if(notifyItem != null){
            if(needShowCustomNotifiPhone()){
                if(2001 == notifyItem.mShowId 
                        || 2008 == notifyItem.mShowId){
                    if(TextUtils.isEmpty(notifyItem.mPluginIconUrl)) {
                        return ActionKey.NOTIFICATION_SCENE_DEFAULT;
                    } else {
                        return ActionKey.NOTIFICATION_SCENE_CUSTOM;
                    }
                }
            }
        }
        return -1;
    }

    public static boolean needShowCustomNotifiPhone() {
        // True when PhoneInfoUtils reports any of the three device makers checked here.
        return (PhoneInfoUtils.isXiaomi() || PhoneInfoUtils.isMeizu() 
                || PhoneInfoUtils.isLetv());
    }
    
    /**
     * 公告点击
     *
     * @param id
     */
    public static HashMap<String, String> getNoticeClickLog(int id) {
        // Passes -1, the value getNotificationScene returns when no scene applies.
        return getNoticeClickLog(id, -1);
    }

    /**
     * 公告点击
     *
     * @param id
     */
    public static HashMap<String, String> getNoticeClickLog(int id, int type) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FD03003");
        map.put("notice_id", String.valueOf(id));
        if(ActionKey.NOTIFICATION_SCENE_DEFAULT == type){
            map.put("msg_custom_notification", "0");
        }else if(ActionKey.NOTIFICATION_SCENE_CUSTOM == type){
            map.put("msg_custom_notification", "1");
        }
        return map;
    }

    /**
     * Same as the two-argument form, but also records the show position as msg_scn_pos.
     */
    public static HashMap<String, String> getNoticeClickLog(int id, int showId, int type) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FD03003");
        map.put("notice_id", String.valueOf(id));
        map.put("msg_scn_pos", String.valueOf(showId));
        if(ActionKey.NOTIFICATION_SCENE_DEFAULT == type){
            map.put("msg_custom_notification", "0");
        }else if(ActionKey.NOTIFICATION_SCENE_CUSTOM == type){
            map.put("msg_custom_notification", "1");
        }
        return map;
    }

    /**
     * 公告关闭
     *
     * @param id
     */
    public static HashMap<String, String> getNoticeCloseLog(int id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FD03004");
        map.put("notice_id", String.valueOf(id));
        return map;
    }

    /**
     * 以逗号拼接公告id
     */
    private static String getIds(int[] ids) {
        StringBuilder builder = new StringBuilder();
        int idLen = ids.length;
        // Puts a comma after each id except the last.
        for (int i = 0; i < idLen; i++) {
            builder.append(ids[i]);
            if (i < idLen - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * 插件按钮通知栏数据上报
     *
     * @param isSuspended true 暂停，false 失败
     */
    public static HashMap<String, String> getPluginByNoticeLog(boolean isSuspended, String pcode,
                                                               String pid, DownloadExtraBundle bundle) {
        // Returns null unless bundle is present and holds a plugin_download_from_notice_msg_id
        // other than -1.
        if (bundle != null) {
            int nid = bundle.getInt("plugin_download_from_notice_msg_id", -1);
            if (nid != -1) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("opcode", pcode);
                // FD03003, also the notice-click opcode, gets only notice_id. FT38002 and FT38003
                // get the notice id, state and plugin id. Any other pcode gives a map holding only
                // the opcode.
                if (TextUtils.equals(pcode, "FD03003")) {
                    map.put("notice_id", String.valueOf(nid));
                } else if (TextUtils.equals(pcode, "FT38003")
                        || TextUtils.equals(pcode, "FT38002")) {
                    map.put("d_noticeid", String.valueOf(nid));
                    // d_state is "sus" when isSuspended is true and "fail" otherwise.
                    if (isSuspended) {
                        map.put("d_state", "sus");
                    } else {
                        map.put("d_state", "fail");
                    }
                    map.put("d_plugid", pid);
                }
                return map;
            }
        }
        return null;
    }

    /**
     * 响应唤醒
     */
    public static HashMap<String, String> getNoticeAppWakeUpLog(String ret, int nid) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opcode", "FD03005");
        // ret is stored unchanged as d_ret, next to the notice id.
        map.put("d_ret", ret);
        map.put("notice_id", String.valueOf(nid));
        return map;
    }
}
