package app;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the favourite emoticons to a file (a JSON array of their texts, in list order) and reads
 * such a file back into the favourites. Results: 0 done, 1 file could not be read or written,
 * 2 the file holds no emoticons.
 */
public class EmoticonImporter {

    public static final int RESULT_OK = 0;
    public static final int RESULT_IO_ERROR = 1;
    public static final int RESULT_EMPTY = 2;

    private final Context context;
    private final EmoticonManager manager;

    public EmoticonImporter(Context context, EmoticonManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * A null favourites list writes the empty array "[]" and still returns RESULT_OK.
     */
    public int exportEmoticon(String path) {
        JSONArray array = new JSONArray();
        List<CustomEmoticon> list = manager.getCustomList();
        if (list != null) {
            for (CustomEmoticon emoticon : list) {
                array.put(emoticon.getWord());
            }
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // A failed mkdirs is not checked here; opening the stream then throws and gives
        // RESULT_IO_ERROR.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(array.toString().getBytes("UTF-8"));
            return RESULT_OK;
        } catch (IOException e) {
            return RESULT_IO_ERROR;
        } finally {
            close(out);
        }
    }

    /**
     * @param overwrite true to replace the favourites with the file's, false to put the file's
     *                  first and keep the local ones after them
     */
    public int importEmoticon(String path, boolean overwrite) {
        String json;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // The whole file is collected before decoding, so a UTF-8 character split across two
            // 4096-byte reads still decodes correctly.
            json = bytes.toString("UTF-8");
        } catch (IOException e) {
            return RESULT_IO_ERROR;
        } finally {
            close(in);
        }
        List<CustomEmoticon> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Empty texts are skipped. Every kept text gets type 0.
                String word = array.optString(i);
                if (!TextUtils.isEmpty(word)) {
                    list.add(new CustomEmoticon(word, 0));
                }
            }
        } catch (JSONException e) {
            // Text that is not a JSON array counts as a read failure, not as an empty file.
            return RESULT_IO_ERROR;
        }
        // A valid array with no non-empty text leaves the favourites untouched.
        if (list.isEmpty()) {
            return RESULT_EMPTY;
        }
        // overwrite is passed on as replaceCustomItems' isNew; a false return is reported as
        // RESULT_IO_ERROR.
        return manager.replaceCustomItems(list, overwrite) ? RESULT_OK : RESULT_IO_ERROR;
    }

    /**
     * Close failures are ignored, so they never change a result already decided.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
