/*
 * Turns a JSON control document into per-event rules: daily count limits (switches) and option
 * overrides, each keyed by an EntryKey pattern. parse splits each comma-separated entry string
 * into five fields, keeps only the valid ones and sorts switches into two lists by type.
 * findSwitch and findOption then return the first entry, in document order, whose key matches an
 * event's type, name and control code.
 */
package com.iflytek.statssdk.config;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.statssdk.entity.options.LogOptions;
import com.iflytek.statssdk.storage.strategy.ImportanceStrategy;
import com.iflytek.statssdk.upload.TimelyStrategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ControlConfig {
    /** 配置标识（紧急配置的emid） */
    public String text;
    /**
     * Switch entries of type 1; findSwitch searches this list when isNewVersion is true.
     */
    public List<SwitchEntry> switches = new ArrayList<SwitchEntry>();
    /**
     * Switch entries of type 2, searched when isNewVersion is false.
     */
    public List<SwitchEntry> switchesOfType2 = new ArrayList<SwitchEntry>();
    public List<OptionEntry> options = new ArrayList<OptionEntry>();

    /**
     * A linear scan, so when several keys match, the earliest parsed entry wins; returns null when
     * none matches. The uid argument is passed to matches as the control code.
     */
    public final SwitchEntry findSwitch(String method, String flag, String uid, boolean isNewVersion) {
        List<SwitchEntry> arr = isNewVersion ? switches : switchesOfType2;
        if (arr != null) {
            for (SwitchEntry sw : arr) {
                if (sw.key.matches(method, flag, uid)) {
                    return sw;
                }
            }
        }
        return null;
    }

    public final OptionEntry findOption(String method, String flag, String uid) {
        if (options != null) {
            for (OptionEntry op : options) {
                if (op.key.matches(method, flag, uid)) {
                    return op;
                }
            }
        }
        return null;
    }

    /**
     * Returns null on malformed JSON, on any other exception, or when no entry passes validation,
     * so a non-null result holds at least one entry. Example input:
     * {"switch":["oplog,click,*,100,1"]}.
     */
    public static ControlConfig parse(String text) {
        try {
            ControlConfig config = new ControlConfig();
            JSONObject object = new JSONObject(text);
            if (object.has("switch")) {
                JSONArray switches = object.getJSONArray("switch");
                for (int i = 0; i < switches.length(); i++) {
                    // The -1 limit keeps trailing empty fields, so "oplog,,,100,1" still yields
                    // five parts, with empty group and flag acting as wildcards; strings with any
                    // other field count are skipped.
                    String[] parts = switches.getString(i).split(",", -1);
                    if (parts.length != 5) continue;
                    SwitchEntry sw = new SwitchEntry();
                    sw.key.name = parts[0];
                    sw.key.group = parts[1];
                    sw.key.flag = parts[2];
                    // -1 is the default passed for the count and the type; a type that is neither
                    // 1 nor 2 drops the entry below.
                    sw.value = ConvertUtils.parseInt(parts[3], -1);
                    sw.type = ConvertUtils.parseInt(parts[4], -1);
                    // Both start at the configured limit: "oplog,click,*,100,1" gives value 100
                    // and originalValue 100, and the entry lands in switches.
                    sw.originalValue = sw.value;

                    boolean isValid;

                    isValid = (sw.type == 1
                                 || sw.type == 2)
                                && (sw.key != null && sw.key.isValid());
                    if (isValid) {
                        if (sw.type == 1) config.switches.add(sw);
                        else if (sw.type == 2)
                            config.switchesOfType2.add(sw);
                    }
                }
            }
            if (object.has("option")) {
                JSONArray options = object.getJSONArray("option");
                for (int i = 0; i < options.length(); i++) {
                    String[] parts = options.getString(i).split(",", -1);
                    if (parts.length != 5) continue;
                    OptionEntry op = new OptionEntry();
                    op.key.name = parts[0];
                    op.key.group = parts[1];
                    op.key.flag = parts[2];
                    op.importance = ConvertUtils.parseInt(parts[3], -1);
                    op.timely = ConvertUtils.parseInt(parts[4], -1);

                    // An option is kept only if both numbers appear in the strategy sort lists and
                    // the key has a name, so every stored OptionEntry has its LogOptions built.
                    boolean isValid = ImportanceStrategy.IMPORTANCE_SORT_LIST.contains(op.importance) && TimelyStrategy.TIMELY_SORT_LIST.contains(op.timely);
                    isValid = isValid && (op.key != null && op.key.isValid());
                    if (isValid) {
                        op.options = new LogOptions.Builder().setImportanceStrategy(op.importance).setTimelyStrategy(op.timely).build();
                    }
                    if (isValid) config.options.add(op);
                }
            }
            // Counts all three lists, so a document holding only invalid or unknown entries yields
            // null rather than an empty config.
            if (config.switchesOfType2.size() + config.switches.size() + config.options.size() > 0)
                return config;
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * Which events an entry applies to: name is the event type, group the event name and flag the
     * control code. An empty group or flag, or "*", matches any value.
     */
    public static final class EntryKey {
        public String name;
        public String group;
        public String flag;

        /**
         * Only a non-empty name is required; group and flag may be empty because they act as
         * wildcards.
         */
        public final boolean isValid() {
            return name != null && name.length() > 0;
        }

        /**
         * The type must match exactly and is case-sensitive. For example, key (oplog, "", "*")
         * matches any oplog event whatever its name or code.
         */
        public final boolean matches(String eventType, String eventName, String controlCode) {
            return isValid() && name.equals(eventType) && matchesPart(group, eventName)
                    && matchesPart(flag, controlCode);
        }

        /**
         * A null pattern also matches anything; otherwise the comparison is exact equality.
         */
        private static boolean matchesPart(String pattern, String value) {
            return pattern == null || pattern.length() == 0 || "*".equals(pattern)
                    || pattern.equals(value);
        }
    }

    /**
     * Daily limit of an event: value is the count left today, originalValue the limit it is reset
     * to each day. Type 1 entries count logs as they come in, type 2 entries logs being uploaded.
     */
    public static final class SwitchEntry {
        public final EntryKey key = new EntryKey();
        public int value;
        public int originalValue;
        public int type;
    }

    /**
     * Options (importance and timely strategy) that replace the configured ones for an event.
     */
    public static final class OptionEntry {
        public final EntryKey key = new EntryKey();
        public int importance;
        public int timely;
        /**
         * Built by parse from importance and timely, and set only for entries that pass
         * validation.
         */
        public LogOptions options;
    }
}
