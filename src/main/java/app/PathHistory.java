/*
 * Keeps up to six recent non-empty path elements and joins a tail of them into one string, each
 * followed by "/", reusing a single StringBuilder.
 */
package app;

import android.text.TextUtils;

import java.util.ArrayList;

public class PathHistory {
    private ArrayList<String> history = new ArrayList<>(6);

    private StringBuilder buildPath = new StringBuilder();

    public String buildPath(String suffix) {
        if (history.size() == 0) return "";

        int size = history.size();
        int from = 0;
        buildPath.delete(0, buildPath.length());
        // Every element up to the last one longer than six characters is dropped (the final
        // element is not checked), then at most the last four remain. Example: [ab, longname, c,
        // d] gives from 2 and "c/d/".
        for (int i = 0; i < size - 1; i++) {
            if (history.get(i).length() > 6) {
                from = i + 1;
            }
        }
        int from2 = size - 4;
        if (from2 < 0) from2 = 0;
        if (from2 >= from) from = from2;

        if (!TextUtils.isEmpty(suffix)) {
            if (history.size() == 0) {
                buildPath.append(suffix).append("/");
            } else if (history.size() == 1 && suffix.endsWith(history.get(0))) {
                buildPath.append(suffix.substring(0, suffix.length() - history.get(0).length())).append("/");
            }
        }
        for (int i = from; i < size; i++) {
            buildPath.append(history.get(i)).append("/");
        }
        return buildPath.toString();
    }

    public void push(String element) {
        if (TextUtils.isEmpty(element)) return;
        // At six entries the oldest is removed first, so the list never grows past six.
        if (history.size() == 6) {
            history.remove(0);
            history.add(element);
        } else {
            history.add(element);
        }
    }

    public void pop() {
        int size = history.size();
        if (size > 0) history.remove(size - 1);
    }

    public void clear() {
        history.clear();
    }

    public int size() {
        return history.size();
    }
}
