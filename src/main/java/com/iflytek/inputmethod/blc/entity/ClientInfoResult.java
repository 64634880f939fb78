package com.iflytek.inputmethod.blc.entity;

import com.iflytek.inputmethod.blc.entity.appupd.AppUpAppInfo;

import java.util.ArrayList;

/**
 * The answer to the client info upload (interface 1015): the client info part, when the server sends one,
 * holds the app infos it knows for this client.
 */
public class ClientInfoResult extends BasicInfo {

    public SubClientInfo mClientInfo;

    public static class SubClientInfo {
        /**
         * Null until set, even when mClientInfo itself exists.
         */
        public ArrayList<AppUpAppInfo> mAppInfos;
    }
}
