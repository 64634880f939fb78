/*
 * Converts language package descriptions between JSON and LanguageInfo or LayoutsInfo objects. The
 * static readers take JSON text and use opt getters, so missing keys become empty strings, 0 or
 * false, and any failure yields null. Each writer emits the keys its matching reader expects, so a
 * record written out reads back. parse works on an unpacked package instead: it loads the index
 * file from the package's assets folder with strict getters, combines it with the caller's
 * BaseLanguageItemData and version, and throws RuntimeException when a key is missing.
 */
package com.iflytek.inputmethod.depend.input.language.install;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.JsonUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo.LayoutsInfo;
import com.iflytek.inputmethod.depend.input.language.constant.LanguageConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语言包信息读取
 */
public class LanguageInfoParser {
    private static final String TAG = "LanguageInfoParser";
    /**
     * Index file read by parse, at the unpacked folder plus LanguageConstant.PKG_TERMINAL_PARENT
     * plus this name.
     */
    public static final String PKG_INDEX_NAME = "language_info.json";
    /**
     * Keys from here to PKG_INFO_DES name fields of the package index file. The name, id, locale,
     * version, engine and hasDict keys are also reused in the stored record.
     */
    public static final String PKG_INFO_HASDICT = "hasDict";
    public static final String PKG_INFO_SN = "locale";
    public static final String PKG_INFO_NAME = "name";
    public static final String PKG_INFO_ID = "id";
    public static final String PKG_INFO_VER = "version";
    public static final String PKG_INFO_ENGINEM = "engineMode";
    public static final String PKG_INFO_ENGINET = "engineType";
    public static final String PKG_INFO_DEFLAYOUT = "defaultLayoutId";
    public static final String PKG_INFO_DICT_DETAIL = "dicts";
    public static final String PKG_INFO_LAYOUT_DETAIL = "layouts";
    public static final String DICT_PATH_PREFFIX = "dict";
    public static final String LAYOUT_PATH_PREFFIX = "layout";
    public static final String PKG_INFO_DES = "des";
    /*布局文件相关字段。重要！！*/

    public static final String LAYOUT_TAG_DICTDETAIL = "dictdetail";
    /**
     * Extra keys of the stored LanguageInfo record, written by turnLanguageInfotoJson and read by
     * getLanguageInfofromJson.
     */
    public static final String LAYOUT_TAG_LAYOUTSDETAIL = "layoutdetail";
    public static final String LAYOUT_TAG_LAYOUTSCURRENT = "currentlayoutstr";
    public static final String LAYOUT_TAG_INSTALLDIR = "installdir";
    public static final String LAYOUT_TAG_STATUS = "status";
    public static final String LAYOUT_TAG_POSITION = "position";
    public static final String LAYOUT_TAG_DESCRIPTION = "description";

    /**
     * Field names of one layout entry, shared by both layout readers and turnLayoutInfotoJson.
     */
    public static final String LAYOUT_TAG_DEFAULT = "default";
    public static final String LAYOUT_TAG_KEYBOARD = "keyboard";
    public static final String LAYOUT_TAG_METHOD = "method";
    public static final String LAYOUT_TAG_LAYOUT = "layout";
    public static final String LAYOUT_TAG_PANEL = "panel";
    public static final String LAYOUT_TAG_POPUP = "popup";
    public static final String LAYOUT_TAG_LAYOUTNAME = "layoutName";
    public static final String LAYOUT_TAG_ENGINEPARMS = "engineParam";

    /**
     * The context is not kept; instances hold no state and exist only to call parse.
     */
    public LanguageInfoParser(Context context) {
    }

    /**
     * Turns JSON array text into strings using each element's toString, so ["a",2] gives [a, 2].
     * Empty text, a non-array or any thrown error gives null.
     */
    public static List<String> getDictsfromJson(String json) {

        List<String> retList = null;
        try {
            if (TextUtils.isEmpty(json))
                return null;
            JSONArray jsonArray = JsonUtils.getJsonArrayFromString(json);

            if (jsonArray == null)
                return null;
            List<String> dicts = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                dicts.add(jsonArray.get(i).toString());
            }

            retList = dicts;
        } catch (Throwable e) {
        }
        return retList;
    }

    /**
     * Missing keys take opt defaults (empty string or 0), so a partial record still yields a
     * LanguageInfo. Only empty text, unparseable text or a thrown error gives null.
     */
    public static LanguageInfo getLanguageInfofromJson(String json) {

        LanguageInfo info = null;
        try {
            if (TextUtils.isEmpty(json))
                return null;
            JSONObject jsonObject = JsonUtils.getJsonObjectFromString(json);

            if (jsonObject == null)
                return null;

            // Reads the same fourteen keys, in the same order, that turnLanguageInfotoJson writes,
            // so the two round-trip.
            info = new LanguageInfo(jsonObject.optString(PKG_INFO_NAME), jsonObject
                    .optInt(PKG_INFO_ID), jsonObject.optString(PKG_INFO_SN), jsonObject
                    .optString(PKG_INFO_VER), jsonObject.optString(LAYOUT_TAG_INSTALLDIR),
                    jsonObject.optInt(PKG_INFO_ENGINEM), jsonObject.optInt(PKG_INFO_ENGINET),
                    jsonObject.optInt(PKG_INFO_HASDICT),
                    jsonObject.optString(LAYOUT_TAG_DICTDETAIL),
                    jsonObject.optString(LAYOUT_TAG_LAYOUTSDETAIL),
                    jsonObject.optString(LAYOUT_TAG_LAYOUTSCURRENT),
                    jsonObject.optInt(LAYOUT_TAG_STATUS),
                    jsonObject.optString(LAYOUT_TAG_DESCRIPTION),
                    jsonObject.optInt(LAYOUT_TAG_POSITION));

        } catch (Throwable e) {
            // 解析错误
        }
        return info;
    }

    /**
     * Builds one LayoutsInfo per array element with opt defaults (0, false, empty name). Empty or
     * unparseable text gives null, and an empty array gives an empty list.
     */
    public static List<LanguageInfo.LayoutsInfo> getLayoutsfromJson(String json) {

        List<LanguageInfo.LayoutsInfo> retList = null;
        try {
            if (TextUtils.isEmpty(json))
                return null;
            JSONArray jsonArray = JsonUtils.getJsonArrayFromString(json);

            if (jsonArray == null)
                return null;
            List<LanguageInfo.LayoutsInfo> layouts = new ArrayList<LanguageInfo.LayoutsInfo>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LanguageInfo.LayoutsInfo layoutsInfo = new LayoutsInfo();
                // optJSONObject returns null for an element that is not an object. The inner catch
                // then sets default to false, but the next optInt call throws into the outer
                // catch, so the whole method returns null rather than a partial list.
                JSONObject object = jsonArray.optJSONObject(i);
                try {
                    layoutsInfo.setDefault(object.optBoolean(LAYOUT_TAG_DEFAULT));
                } catch (Throwable e) {
                    layoutsInfo.setDefault(false);
                }

                layoutsInfo.setKeyboard(object.optInt(LAYOUT_TAG_KEYBOARD));
                layoutsInfo.setMethod(object.optInt(LAYOUT_TAG_METHOD));
                layoutsInfo.setLayout(object.optInt(LAYOUT_TAG_LAYOUT));
                layoutsInfo.setPanel(object.optInt(LAYOUT_TAG_PANEL));
                layoutsInfo.setPopup(object.optInt(LAYOUT_TAG_POPUP));
                layoutsInfo.setLayoutName(object.optString(LAYOUT_TAG_LAYOUTNAME));
                layoutsInfo.setEngineParam(object.optInt(LAYOUT_TAG_ENGINEPARMS));

                layouts.add(layoutsInfo);
            }

            retList = layouts;
        } catch (Throwable e) {
            // 解析错误
        }
        return retList;

    }

    /**
     * Same field mapping as one element of getLayoutsfromJson, applied to the text of a single
     * JSON object; returns null on empty or unparseable input.
     */
    public static LayoutsInfo getSingleLayoutfromJson(String json) {

        LanguageInfo.LayoutsInfo retInfo = null;
        try {
            if (TextUtils.isEmpty(json))
                return null;
            JSONObject object = JsonUtils.getJsonObjectFromString(json);

            if (object == null)
                return null;
            LanguageInfo.LayoutsInfo layoutsInfo = new LayoutsInfo();

            try {
                layoutsInfo.setDefault(object.optBoolean(LAYOUT_TAG_DEFAULT));
            } catch (Throwable e) {
                layoutsInfo.setDefault(false);
            }

            layoutsInfo.setKeyboard(object.optInt(LAYOUT_TAG_KEYBOARD));
            layoutsInfo.setMethod(object.optInt(LAYOUT_TAG_METHOD));
            layoutsInfo.setLayout(object.optInt(LAYOUT_TAG_LAYOUT));
            layoutsInfo.setPanel(object.optInt(LAYOUT_TAG_PANEL));
            layoutsInfo.setPopup(object.optInt(LAYOUT_TAG_POPUP));
            layoutsInfo.setLayoutName(object.optString(LAYOUT_TAG_LAYOUTNAME));
            layoutsInfo.setEngineParam(object.optInt(LAYOUT_TAG_ENGINEPARMS));

            retInfo = layoutsInfo;

        } catch (Throwable e) {
            // 解析错误
        }
        return retInfo;

    }

    /**
     * Writes the fields under the keys getLanguageInfofromJson reads. A null info throws
     * NullPointerException, which the JSONException catch does not handle.
     */
    public static JSONObject turnLanguageInfotoJson(LanguageInfo info) {
        JSONObject object = new JSONObject();
        try {

            object.put(PKG_INFO_NAME, info.getName());
            object.put(PKG_INFO_ID, info.getId());
            object.put(PKG_INFO_SN, info.getLocale());
            object.put(PKG_INFO_VER, info.getVersion());
            object.put(LAYOUT_TAG_INSTALLDIR, info.getInstallDir());
            object.put(PKG_INFO_ENGINEM, info.getEngieMode());
            object.put(PKG_INFO_ENGINET, info.getEngineType());
            object.put(PKG_INFO_HASDICT, info.getHasDict());
            object.put(LAYOUT_TAG_DICTDETAIL, info.getDictsDetail());
            object.put(LAYOUT_TAG_LAYOUTSDETAIL, info.getLayoutsDetail());
            object.put(LAYOUT_TAG_LAYOUTSCURRENT, info.getCurrentLayoutStr());
            object.put(LAYOUT_TAG_STATUS, info.getStatus());
            object.put(LAYOUT_TAG_DESCRIPTION, info.getDes());
            object.put(LAYOUT_TAG_POSITION, info.getPosition());
        } catch (JSONException e) {
            // A failed put gives null instead of a partly filled object.
            object = null;
        }

        return object;
    }

    /**
     * Writes the eight keys that getSingleLayoutfromJson and getLayoutsfromJson read for one
     * layout.
     */
    public static JSONObject turnLayoutInfotoJson(LanguageInfo.LayoutsInfo info) {
        JSONObject object = new JSONObject();
        try {

            object.put(LAYOUT_TAG_DEFAULT, info.isDefault());
            object.put(LAYOUT_TAG_KEYBOARD, info.getKeyboard());
            object.put(LAYOUT_TAG_METHOD, info.getMethod());
            object.put(LAYOUT_TAG_LAYOUT, info.getLayout());
            object.put(LAYOUT_TAG_PANEL, info.getPanel());
            object.put(LAYOUT_TAG_POPUP, info.getPopup());
            object.put(LAYOUT_TAG_LAYOUTNAME, info.getLayoutName());
            object.put(LAYOUT_TAG_ENGINEPARMS, info.getEngineParam());
        } catch (JSONException e) {
            object = null;
        }

        return object;
    }

    /**
     * 语言包解压后，根据目录信息构造对应的languageInfo对象。 重新进行版本描述。
     * 
     * @param path 语言包解压目录
     * @param itemData 语言包基础描述信息
     * @param ver 版本信息
     * @return 构建好的语言包实例对象
     * @throws RuntimeException
     */
    public LanguageInfo parse(String path, BaseLanguageItemData itemData, String ver) {
        // path must end with a separator, because the parts are joined without one: "/data/lang/"
        // gives "/data/lang/assets/language_info.json".
        final String language_index_path = path + LanguageConstant.PKG_TERMINAL_PARENT
                + PKG_INDEX_NAME;

        // 解压包仍然不存在
        File filepParse = new File(language_index_path);
        // A missing index file gives null rather than an exception.
        if (!filepParse.exists())
            return null;

        JSONObject jsonObject = JsonUtils.getJsonObjectFromFile(filepParse.getAbsolutePath());

        try {
            // Strict getters: any missing or mistyped key throws JSONException, which is rethrown
            // below as RuntimeException, unlike the static readers, which fall back to defaults.
            final String name = jsonObject.getString(PKG_INFO_NAME);

            // A version that differs from the item's only produces a log line when debug logging
            // is on; ver is still passed to LanguageInfo as given.
            if (!itemData.getVersion().equals(ver) && Logging.isDebugLogging()) {
                Logging.d(TAG, "language pack config err ver " + itemData.getVersion()
                        + " packver " + ver);
            }
            // The stored install folder is path plus the assets part, the folder that holds the
            // index file. The dict and layout details are taken as the text of those fields.
            LanguageInfo languageInfo = new LanguageInfo(itemData, name, ver,
                    jsonObject.getInt(PKG_INFO_ID), jsonObject.getInt(PKG_INFO_ENGINEM),
                    jsonObject.getInt(PKG_INFO_ENGINET), jsonObject.getString(PKG_INFO_DICT_DETAIL),
                    jsonObject.getString(PKG_INFO_LAYOUT_DETAIL),
                    jsonObject.getInt(PKG_INFO_HASDICT), path + LanguageConstant.PKG_TERMINAL_PARENT,
                    jsonObject.getString(PKG_INFO_DES));

            languageInfo.getCurrentLayoutInfo();

            return languageInfo;
        } catch (JSONException e) {
            // This is not a checked exception, so nothing forces callers to handle a bad index
            // file.
            throw new RuntimeException(" language parse err " + e.toString());
        }
    }
}
