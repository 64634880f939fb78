package com.iflytek.figi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Provider the framework calls (by the authority given in Config.setDexOptProvider) to optimise a
 * bundle's dex in a process of its own. Bundles built into the host package need no
 * optimisation, so a call answers that it is done.
 */
public class BaseDexOptProvider extends ContentProvider {

    public static final String KEY_RESULT = "result";

    @Override
    public boolean onCreate() {
        // Returning true lets the provider come up.
        return true;
    }

    /**
     * Every method and arg gets a result of true, so each optimisation request reads as done.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putBoolean(KEY_RESULT, true);
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The provider holds no data; the other table operations likewise return null or 0.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
