package app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * The config data of a process offered to the others (one provider per process, authorities as
 * FlyApp maps them): content://&lt;authority&gt;/&lt;type&gt;/&lt;key&gt; reads a value (column "value"),
 * insert and update write the ContentValues "value", delete removes it. call runs the same calls
 * as DegradeService ("g", "s", "r").
 */
public class ConfigDataProvider extends ContentProvider {
    public static final String COLUMN_VALUE = "value";

    @Override
    public boolean onCreate() {
        // Nothing to set up; every call reads ConfigLoader directly.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 2) {
            // Without both a type and a key there is nothing to read. Update and delete return 0
            // in the same case.
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {COLUMN_VALUE});
        // Always exactly one row. A missing value gives a row holding null.
        cursor.addRow(new Object[] {ConfigLoader.getString(path.get(0), path.get(1), null)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert is an update; the uri comes back only if a value was written.
        return update(uri, values, null, null) > 0 ? uri : null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        // A missing "value" key writes nothing, but a present key holding null writes null.
        if (path.size() < 2 || values == null || !values.containsKey(COLUMN_VALUE)) {
            return 0;
        }
        ConfigLoader.setString(path.get(0), path.get(1), values.getAsString(COLUMN_VALUE));
        // Observers of this exact uri are told after every write.
        notifyChange(uri);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        if (path.size() < 2) {
            return 0;
        }
        ConfigLoader.remove(path.get(0), path.get(1));
        notifyChange(uri);
        // Returns 1 even when the key held no value.
        return 1;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Missing extras, type or key give an empty Bundle, and so does an unknown method.
        if (extras == null) {
            return result;
        }
        String type = extras.getString(DegradeService.ARG_TYPE);
        String key = extras.getString(DegradeService.ARG_KEY);
        if (type == null || key == null) {
            return result;
        }
        if ("g".equals(method)) {
            result.putString(DegradeService.RESULT,
                    ConfigLoader.getString(type, key, extras.getString(DegradeService.ARG_VALUE)));
        } else if ("s".equals(method)) {
            ConfigLoader.setString(type, key, extras.getString(DegradeService.ARG_VALUE));
        } else if ("r".equals(method)) {
            ConfigLoader.remove(type, key);
        }
        return result;
    }

    private void notifyChange(Uri uri) {
        // getContext can be null before the provider is attached, so notifying is skipped then.
        if (getContext() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }
}
