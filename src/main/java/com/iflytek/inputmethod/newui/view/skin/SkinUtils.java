/*
 * Holds the static helpers the skin system uses to turn skin text into values and to read and
 * write skin packages. The parsers convert escaped separator lists, colors, booleans, numbers and
 * dimension strings; dimensions are scaled by the portrait or landscape SkinInfo that SkinManager
 * holds when the call is made. The loaders open zip packages from a file path or from assets, pick
 * entries by name suffix or substring, and pass ini entries to LayoutInfo or ThemeInfo and image
 * entries to BitmapFactory. Most zip and I/O failures give null, 0 or an empty result instead of
 * an exception. createUserTheme uses the ini-writing helpers near the end of the class to build a
 * small theme tree, then zips it.
 */
package com.iflytek.inputmethod.newui.view.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.iflytek.inputmethod.newui.entity.constants.SkinConstants;
import com.iflytek.inputmethod.newui.entity.data.LayoutInfo;
import com.iflytek.inputmethod.newui.entity.data.SkinInfo;
import com.iflytek.inputmethod.newui.entity.data.ThemeInfo;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.util.BitmapUtils;
import com.iflytek.util.FileUtils;
import com.iflytek.util.StringUtils;
import com.iflytek.util.ZipUtils;
import com.iflytek.util.system.SDCardHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Keeps no mutable state. Values that depend on orientation or screen size are read from the
 * SkinManager and ProcessManager singletons on every call.
 */
public final class SkinUtils {
    /**
     * 资源目录
     */
    public static final String skinDir = SDCardHelper.getExternalStorageDirectory() + "/iFlyIME/skin";
    /**
     * 下载的主题所在的目录
     */
    public static final String themeDir = skinDir + "/theme/";

    /**
     * 根据分隔符分割字符串, 自动处理转义.
     *
     * @param value     输入参数 string
     * @param paramPeta 分隔符
     * @return 字符串数组
     */
    public static String[] splitWithEscape(String value, char paramPeta) {
        // TextUtils.isEmpty is also true for null, so a null value gives an empty array, not an
        // exception.
        if (TextUtils.isEmpty(value)) {
            return new String[0];
        }
        // The escape state machine below runs only when the value contains a backslash; other
        // values go to StringUtils unchanged.
        if (!value.contains("\\")) {
            return StringUtils.splitNoBackSlashString(value, String.valueOf(paramPeta));
        } else {
            // contains "\\"
            List<String> ret = new ArrayList<String>();
            StringBuilder segBuffer = new StringBuilder();
            // In Normal each character is collected; a backslash switches to Escape so that the
            // next character is read literally.
            SegStatus status = SegStatus.Normal;
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (status == SegStatus.Normal) {
                    if (c == '\\' || c == paramPeta) {
                        if (c == '\\') {
                            status = SegStatus.Escape;
                        } else {
                            // An unescaped separator closes the segment, but empty segments are
                            // never emitted, so "a,,b" gives ["a","b"] and leading or trailing
                            // separators disappear.
                            if (segBuffer.length() != 0) {
                                ret.add(segBuffer.toString());
                                segBuffer.delete(0, segBuffer.length());
                            }
                        }
                    } else {
                        segBuffer.append(c);
                    }
                } else if (status == SegStatus.Escape) {
                    // An escaped backslash or separator adds the plain character. For example,
                    // "a\,b,c" split on ',' gives "a,b" and "c".
                    if (c == '\\' || c == paramPeta) {
                        if (c == '\\') {
                            segBuffer.append('\\');
                        } else {
                            segBuffer.append(paramPeta);
                        }
                    } else {
                        // When the separator is the backslash itself, a single backslash before
                        // any other character acts as the split point: "a\b" gives "a" and "b",
                        // while "a\\b" stays as the single segment "a\b".
                        if (paramPeta == '\\') {
                            if (segBuffer.length() != 0) {
                                ret.add(segBuffer.toString());
                                segBuffer.delete(0, segBuffer.length());
                            }
                            segBuffer.append(c);
                        } else {
                            // Any other escaped character keeps its backslash, so "C:\x" split on
                            // ',' stays "C:\x".
                            segBuffer.append('\\').append(c);
                        }
                    }
                    // An escape covers exactly one character.
                    status = SegStatus.Normal;
                }
            }
            // Flushes the last segment. A trailing unpaired backslash leaves the status in Escape
            // and adds nothing, so it is dropped.
            if (segBuffer.length() != 0) {
                ret.add(segBuffer.toString());
            }
            return (String[]) ret.toArray(new String[ret.size()]);
        }
    }

    /**
     * 将分段的字符串转义并拼接起来
     */
    public static String joinEscaped(String[] strings) {
        // Returns null, not "", for a null or empty array. Every element must be non-null, or
        // indexOf throws NullPointerException.
        if (strings == null || strings.length == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int inx = 0;
        for (String string : strings) {
            // add \ to original comma
            int from = 0;
            while (true) {
                int currentIdx = string.indexOf(',', from);
                if (currentIdx == -1) {
                    // no further comma
                    break;
                }
                // Counts the backslashes directly before this comma to decide whether it is
                // already escaped.
                int backSlashNumber = 0;
                for (int k = currentIdx - 1; k >= 0; k--) {
                    if (string.charAt(k) != '\\') {
                        break;
                    }
                    backSlashNumber++;
                }
                // An even count means the comma is still live, so a backslash is inserted. from
                // moves past the inserted backslash and the comma (+2), so the same comma is not
                // handled twice. "a,b" becomes "a\,b".
                if (backSlashNumber % 2 == 0) {
                    // even backslashes, the comma is not escaped yet
                    string = string.substring(0, currentIdx) + "\\" + string.substring(currentIdx);
                    from = currentIdx + 2;
                } else {
                    // An odd count means the comma is already escaped and is left as it is, so
                    // "a\,b" is not escaped twice.
                    from = currentIdx + 1;
                }
            }
            stringBuilder.append(string);
            // if ends with '\'
            int numBackSlash = 0;
            // A run of trailing backslashes with odd length would escape the joining comma; one
            // more backslash turns it into pairs. Element "x\" is written as "x\\" before the ','.
            for (int i = string.length() - 1; i >= 0; i--) {
                if (string.charAt(i) != '\\') {
                    break;
                }
                numBackSlash++;
            }
            if (numBackSlash % 2 == 1) {
                // odd backslashes, add one
                stringBuilder.append('\\');
            }
            // No separator after the last element. ["a,b","c"] gives "a\,b,c", which
            // splitWithEscape(…, ',') turns back into "a,b" and "c".
            if (inx != strings.length - 1) {
                stringBuilder.append(',');
            }
            inx++;
        }
        return stringBuilder.toString();
    }

    /**
     * The result order is fix, newValue, origin, which differs from the parameter order. ("<",
     * ">", "x") gives "<x>".
     */
    public static String concatThree(String fix, String origin, String newValue) {
        return fix + newValue + origin;
    }

    public static int parseSignedInt(String value) {
        int intValue = 0;
        if (value != null) {
            // Uppercasing makes the prefixes case-insensitive, so "f20" is read the same as "F20".
            String tmpValue = value.toUpperCase(Locale.getDefault());
            if (tmpValue.startsWith("F")) {
                // An F prefix maps to -(n + 1000): "F20" gives -1020. A bare "F" gives -1000
                // because the empty rest parses to 0.
                intValue = -(parseInt(tmpValue.substring(1)) + 1000);
            } else if (tmpValue.startsWith("M")) {
                // An M prefix is a plain negation: "M20" gives -20. Any other text goes through
                // parseInt, and null gives 0.
                intValue = -parseInt(tmpValue.substring(1));
            } else {
                intValue = parseInt(tmpValue);
            }
        }
        return intValue;
    }

    public static int[] parseIntArray(String value, char paramPeta) {
        // Elements come from escape-aware splitting. An element that does not parse becomes 0 and
        // keeps its position, so "1,x,3" gives [1,0,3].
        String[] values = SkinUtils.splitWithEscape(value, paramPeta);
        int[] intValues;
        if (values != null && values.length > 0) {
            intValues = new int[values.length];
            for (int inx = 0; inx < intValues.length; inx++) {
                intValues[inx] = parseInt(values[inx]);
            }
        } else {
            intValues = new int[0];
        }
        return intValues;
    }

    public static boolean[] parseBooleanArray(String value) {
        // Each element follows parseBoolean, so "1,0,true" gives [true,false,true].
        String[] values = SkinUtils.splitWithEscape(value, ',');
        boolean[] booleanValues;
        if (values != null && values.length > 0) {
            booleanValues = new boolean[values.length];
            for (int i = 0; i < booleanValues.length; i++) {
                booleanValues[i] = parseBoolean(values[i]);
            }
        } else {
            booleanValues = new boolean[0];
        }
        return booleanValues;
    }

    public static float[] parseFloatArray(String value) {
        // Elements that fail to parse become 0.0f.
        String[] values = SkinUtils.splitWithEscape(value, ',');
        float[] floatValues;
        if (values != null && values.length > 0) {
            floatValues = new float[values.length];
            for (int i = 0; i < floatValues.length; i++) {
                floatValues[i] = parseFloat(values[i]);
            }
        } else {
            floatValues = new float[0];
        }
        return floatValues;
    }

    public static byte[] parseByteArray(String value) {
        // Byte.decode throws for values outside -128..127, so such an element becomes 0: "1,200"
        // gives [1,0].
        String[] values = SkinUtils.splitWithEscape(value, ',');
        byte[] byteValues;
        if (values != null && values.length > 0) {
            byteValues = new byte[values.length];
            for (int i = 0; i < byteValues.length; i++) {
                byteValues[i] = parseByte(values[i]);
            }
        } else {
            byteValues = new byte[0];
        }
        return byteValues;
    }

    /**
     * Returns null for a null array and "" for an empty one. [1,2,3] with "," gives "1,2,3". The
     * separator goes only between values.
     */
    public static String joinInts(int[] intArray, String paramPeta) {
        String ret = null;
        if (intArray != null) {
            if (intArray.length == 0) {
                ret = "";
            } else {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < intArray.length - 1; i++) {
                    buffer.append(intArray[i]);
                    buffer.append(paramPeta);
                }
                buffer.append(intArray[intArray.length - 1]);
                ret = buffer.toString();
            }
        }
        return ret;
    }

    public static String joinStrings(String[] strArray, String paramPeta) {
        String ret = null;
        // Returns null for a null or empty array or an empty separator. Elements must be non-null
        // because equals is called on each one.
        if (strArray != null && strArray.length != 0 && !TextUtils.isEmpty(paramPeta)) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < strArray.length - 1; i++) {
                // Only an element exactly equal to the separator gets a backslash; an element that
                // merely contains it is appended unescaped. ["a", ",", "b"] with "," gives
                // "a,\,,b".
                if (strArray[i].equals(paramPeta)) {
                    buffer.append('\\');
                }
                buffer.append(strArray[i]);
                buffer.append(paramPeta);
            }
            if (strArray[strArray.length - 1].equals(paramPeta)) {
                buffer.append('\\');
            }
            buffer.append(strArray[strArray.length - 1]);
            ret = buffer.toString();
        }
        return ret;
    }

    /**
     * Writes the most significant byte first: 0x01020304 becomes {1,2,3,4}. The shift binds
     * tighter than &, so each byte is shifted down and then masked.
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (n >> (24 - i * 8) & 0xFF);
        }
        return b;
    }

    /**
     * Reads b[0] as the lowest byte: {4,3,2,1} gives 0x01020304. The array needs at least four
     * bytes, and & 0xFF stops negative bytes from sign-extending over the higher bits.
     */
    public static int bytesToInt(byte[] b) {
        int n = 0;
        for (int i = 0; i < 4; i++) {
            n |= (b[i] & 0xFF) << (i * 8);
        }
        return n;
    }

    public static int parseColor(String value) {
        int color = 0;
        if (value != null) {
            // Splits on 'x' without returning the delimiter; exactly two tokens are required.
            // "0xFF336699" gives "0" and "FF336699", while "336699" is a single token and yields
            // 0.
            StringTokenizer st = new StringTokenizer(value, "x", false);
            int count = st.countTokens();
            if (count == 2) {
                st.nextToken();
                String result = st.nextToken();
                int alpha = 0, red = 0, green = 0, blue = 0;
                // Eight or more digits are read as AARRGGBB; digits after the eighth are ignored.
                // Integer.parseInt is not guarded, so non-hex digits throw NumberFormatException
                // out of this method.
                if (result.length() >= 8) {
                    alpha = Integer.parseInt(result.substring(0, 2), 16);
                    red = Integer.parseInt(result.substring(2, 4), 16);
                    green = Integer.parseInt(result.substring(4, 6), 16);
                    blue = Integer.parseInt(result.substring(6, 8), 16);
                } else {
                    // Six digits are RRGGBB with full alpha: "0x336699" gives 0xFF336699. Any
                    // other length leaves every channel 0, so the result is 0.
                    if (result.length() == 6) {
                        alpha = 0xFF;
                        red = Integer.parseInt(result.substring(0, 2), 16);
                        green = Integer.parseInt(result.substring(2, 4), 16);
                        blue = Integer.parseInt(result.substring(4, 6), 16);
                    }
                }
                color = Color.argb(alpha, red, green, blue);
            }
        }
        return color;
    }

    public static boolean parseBoolean(String value) {
        boolean value2 = false;
        if (value != null) {
            // Only "1" and a case-insensitive "true" are true; "yes", "0" and null give false.
            if (value.equals("1") || value.equalsIgnoreCase("true")) {
                value2 = true;
            }
        }
        return value2;
    }

    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        int value2 = 0;
        try {
            // 可以解析十进制， 还可以解析  0x   和 0  (八进制) 开头的串。
            value2 = Integer.decode(value);
        } catch (NumberFormatException e) {
            // Unparseable or out-of-range text gives 0. For example, "08" is invalid octal and
            // "12px" has a unit suffix, so both give 0.
            value2 = 0;
        }
        return value2;
    }

    public static byte parseByte(String value) {
        if (value == null) {
            return 0;
        }
        byte value2 = 0;
        try {
            // Byte.decode also accepts hex and octal: "0x7F" gives 127, while "128" overflows and
            // falls back to 0.
            value2 = Byte.decode(value);
        } catch (NumberFormatException e) {
            value2 = 0;
        }
        return value2;
    }

    public static float parseFloat(String value) {
        if (value == null) {
            return 0;
        }
        float value2 = 0;
        try {
            // Accepts forms such as "1.5", "1e3" and a trailing f or d suffix; anything else gives
            // 0.
            value2 = Float.parseFloat(value);

        } catch (NumberFormatException e) {
            value2 = 0;
        }
        return value2;
    }

    //根据宽高百分比规则来解析
    private static float parsePercent(String value, float base) {
        float parsevalue = 0;
        // "50%w" gives the tokens "50" and "w". "50%" has a single token, so it returns 0.
        StringTokenizer st = new StringTokenizer(value, "%", false);
        if (st.countTokens() == 2) {
            String valueNum = st.nextToken();
            String flag = st.nextToken();
            int widthScreen = ProcessManager.getInstance().getAbsScreenWidth();
            int heightScreen = ProcessManager.getInstance().getAbsScreenHeight();
            // A base of zero or less falls back to the absolute screen width. Only the "p" flag
            // uses base.
            if (base <= 0) {
                base = widthScreen;
            }
            // 50 becomes 0.5, so "50%w" on a screen 1080 pixels wide gives 540. "h" uses the
            // screen height. Flags are compared case-insensitively, and an unknown flag leaves 0.
            float multiple = parseFloat(valueNum) / 100;
            if (flag.equalsIgnoreCase("p")) {
                parsevalue = multiple * base;
            }
            if (flag.equalsIgnoreCase("w")) {
                parsevalue = multiple * widthScreen;
            }
            if (flag.equalsIgnoreCase("h")) {
                parsevalue = multiple * heightScreen;
            }
        }
        return parsevalue;
    }

    /**
     * 返回资源目录名, 比如{@code res} and {@code res-land}
     */
    public static String resDirName(boolean isLandscape) {
        return isLandscape ? "res-land" : "res";
    }

    public static TreeMap parseByteMap(String value) {
        // Byte keys in a TreeMap keep the entries sorted numerically. A repeated key keeps the
        // later value.
        TreeMap map = new TreeMap();
        if (value != null) {
            // The pipe is escaped because split takes a regex, in which '|' means alternation.
            // "1,2|3,4" gives {1→2, 3→4}.
            String vsArrayStr[] = value.split("\\|");
            for (String vs : vsArrayStr) {
                byte v[] = parseByteArray(vs);
                // Pieces that do not yield exactly two bytes, such as "1" or "1,2,3", are skipped.
                if (v.length == 2) {
                    map.put(v[0], v[1]);
                }
            }
        }
        return map;
    }

    public static String mapToString(TreeMap treeMap) {
        // Writes the format parseByteMap reads, in ascending key order, such as "1,2|3,4". A null
        // or empty map gives "".
        StringBuffer buff = new StringBuffer();
        if (treeMap != null) {
            Set set = treeMap.entrySet();
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry mapentry = (Map.Entry) iterator.next();
                buff.append(mapentry.getKey());
                buff.append(",");
                buff.append(mapentry.getValue());
                buff.append("|");
            }
            int length = buff.length();
            // Removes the trailing '|' that the loop leaves after the last entry.
            if (length > 0) {
                buff.delete(length - 1, length);
            }
        }
        return buff.toString();
    }

    public static String[] listSkinFiles(Context context, String name, String endwith, int type) {
        String[] fileNames = null;
        // Type 1 lists an assets folder, type 0 a folder under the app files directory, and any
        // other value a folder under iFlyIME on external storage. endwith is used only in that
        // last case. The result is null if the folder is missing or the assets listing throws.
        if (type == 1) {
            try {
                fileNames = context.getAssets().list(name);
            } catch (IOException e) {
            }

        } else if (type == 0) {
            File resFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + name);
            if (resFile.exists()) {
                fileNames = resFile.list();
            }
        } else {
            File resFile = new File(SDCardHelper.getExternalStorageDirectory() + File.separator + "iFlyIME" + File.separator + name);
            if (resFile.exists()) {
                fileNames = resFile.list(new ResourceFilter(endwith));
            }
        }

        return fileNames;
    }

    /**
     * The subject directory goes before the layout directory, though the parameters list layout
     * first; null parts are skipped. ("/skin", "L", "S", "a.ini") gives "/skin/S/L/a.ini".
     */
    public static String buildFilePath(String skinDirPath, String layoutName, String subjectName, String fileName) {
        StringBuilder path = new StringBuilder();
        path.append(skinDirPath);
        if (subjectName != null) {
            path.append(File.separator);
            path.append(subjectName);
        }

        if (layoutName != null) {
            path.append(File.separator);
            path.append(layoutName);
        }
        path.append(File.separator);
        path.append(fileName);

        return path.toString();
    }

    /**
     * 每个{@link SkinInfo}有一个根据屏幕做出的缩放比例, 所以尺寸数字到dp值是不同的.
     */
    public static float parseDimension(String value, float base, boolean isLandscape) {
        float ret = 0;
        if (!TextUtils.isEmpty(value)) {
            // Both factors stay 0 when no skin exists for the orientation, so every non-percent
            // value then parses to 0.
            float dpScale = 0;
            float currentScale = 0;
            if (isLandscape) {
                SkinInfo skinInfo = SkinManager.getInstance().getLandscapeSkin();
                if (skinInfo != null) {
                    dpScale = skinInfo.getDpScale();
                    currentScale = skinInfo.getPxScale();
                }
            } else {
                SkinInfo skinInfo = SkinManager.getInstance().getPortraitSkin();
                if (skinInfo != null) {
                    dpScale = skinInfo.getDpScale();
                    currentScale = skinInfo.getPxScale();
                }
            }

            int totalLength = value.length();
            // "sp", "dp" and "dip" keep dpScale; "px" and values with no unit switch to pxScale.
            if (value.endsWith("sp")) {
                value = value.substring(0, totalLength - 2);
            } else if (value.endsWith("dp")) {
                value = value.substring(0, totalLength - 2);
            } else if (value.endsWith("dip")) {
                // Cutting two characters from "10dip" leaves "10d". Float.parseFloat accepts a
                // trailing 'd' as a type suffix, so the result is 10 × dpScale.
                value = value.substring(0, totalLength - 2);
            } else if (value.endsWith("px")) {
                value = value.substring(0, totalLength - 2);
                dpScale = currentScale;
            } else if (value.contains("%")) {
                return parsePercent(value, base);
            } else {
                dpScale = currentScale;
            }

            try {
                // "12dp" with dpScale 1.5 gives 18, and "12px" with pxScale 2 gives 24. Text that
                // does not parse gives 0.
                ret = Float.parseFloat(value) * dpScale;
            } catch (NumberFormatException e) {
                ret = 0;
            }
        }
        return ret;
    }


    /**
     * Same steps as parseDimension, plus an extra scale factor on unit values; percent results are
     * not multiplied by scale.
     */
    public static float parseScaledDimension(String value, float base, float scale, boolean isLandscape) {
        float ret = 0;
        if (!TextUtils.isEmpty(value)) {
            float dpScale = 0;
            float currentScale = 0;
            if (isLandscape) {
                SkinInfo skinInfo = SkinManager.getInstance().getLandscapeSkin();
                if (skinInfo != null) {
                    dpScale = skinInfo.getDpScale();
                    currentScale = skinInfo.getPxScale();
                }
            } else {
                SkinInfo skinInfo = SkinManager.getInstance().getPortraitSkin();
                if (skinInfo != null) {
                    dpScale = skinInfo.getDpScale();
                    currentScale = skinInfo.getPxScale();
                }
            }

            int totalLength = value.length();
            if (value.endsWith("sp")) {
                value = value.substring(0, totalLength - 2);
            } else if (value.endsWith("dp")) {
                value = value.substring(0, totalLength - 2);
            } else if (value.endsWith("dip")) {
                value = value.substring(0, totalLength - 2);
            } else if (value.endsWith("px")) {
                value = value.substring(0, totalLength - 2);
                dpScale = currentScale;
            } else if (value.contains("%")) {
                return parsePercent(value, base);
            } else {
                dpScale = currentScale;
            }

            try {
                // "10dp" with dpScale 2 and scale 0.5 gives 10.
                ret = Float.parseFloat(value) * dpScale * scale;
            } catch (NumberFormatException e) {
                ret = 0;
            }
        }
        return ret;
    }

    public static int parseDimensionPx(String value, float base, boolean isLandscape) {
        // Adding 0.5 and then casting, which truncates toward zero, rounds non-negative values:
        // 17.5 gives 18 and 17.4 gives 17. A negative value moves toward zero: -17.6 gives -17.
        return (int) (parseDimension(value, base, isLandscape) + 0.5);
    }

    public static int parseScaledDimensionPx(String value, float base, float scale, boolean isLandscape) {
        return (int) (parseScaledDimension(value, base, scale, isLandscape) + 0.5);
    }

    public static int scaleByDensity(int value, boolean isLandscape) {
        float currentScale = 0;
        if (isLandscape) {
            SkinInfo skinInfo = SkinManager.getInstance().getLandscapeSkin();
            if (skinInfo != null) {
                currentScale = skinInfo.getPxScale();
            }
        } else {
            SkinInfo skinInfo = SkinManager.getInstance().getPortraitSkin();
            if (skinInfo != null) {
                currentScale = skinInfo.getPxScale();
            }
        }
        // Truncates without rounding: 3 × 1.5 gives 4. The result is 0 when no skin exists for the
        // orientation.
        return (int) (currentScale * value);
    }

    /**
     * 查找 Zip 文件中的 图片文件. 并返回 位图.
     */
    public static Bitmap loadBitmapFromZip(Context context, String path) {
        if (context == null || path == null) {
            return null;
        }

        Bitmap background = null;
        ZipFile zipFile = null;
        InputStream bgInput = null;
        try {
            zipFile = new ZipFile(new File(path));
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            // The first image entry in the ZipFile enumeration ends the search, even if decoding
            // it yields null.
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) enumeration.nextElement();
                if (!entry.isDirectory() && isImageFile(entry.getName()) && context != null) {
                    bgInput = zipFile.getInputStream(entry);
                    try {
                        background = BitmapFactory.decodeStream(bgInput);
                    } catch (OutOfMemoryError e) {
                    }
                    break;
                }
            }

        } catch (ZipException e) {
        } catch (IOException e) {
        } finally {
            // Any ZipException or IOException above has already been swallowed; both resources are
            // closed here and the result stays null.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
            if (bgInput != null) {
                try {
                    bgInput.close();
                } catch (IOException e) {
                }
            }
        }

        return background;

    }

    /**
     * 查找 Zip 文件中的 含指定名字的图片文件. 并返回 位图.
     */

    public static Bitmap loadBitmapFromZipEntry(Context context, String path, String containstring, boolean nolayout) {
        // containstring is a substring match on the full entry path, and all three arguments must
        // be non-null.
        if (context == null || path == null || containstring == null) {
            return null;
        }

        Bitmap background = null;
        ZipFile zipFile = null;
        InputStream bgInput = null;
        try {
            zipFile = new ZipFile(new File(path));
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) enumeration.nextElement();

                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    if (!nolayout) {
                        if (entryName != null && entryName.contains(containstring) && isImageFile(entryName) && context != null) {
                            bgInput = zipFile.getInputStream(entry);
                            try {
                                background = BitmapFactory.decodeStream(bgInput);
                            } catch (OutOfMemoryError e) {
                            }
                            break;
                        }
                    } else {
                        // With nolayout set, any path containing "layout" is also rejected. With
                        // containstring "bg", "res/bg.png" matches but "layout/bg.png" is skipped.
                        if (entryName != null && entryName.contains(containstring) && isImageFile(entryName) && context != null && !entryName.contains("layout")) {
                            bgInput = zipFile.getInputStream(entry);
                            try {
                                background = BitmapFactory.decodeStream(bgInput);
                            } catch (OutOfMemoryError e) {
                            }
                            break;
                        }
                    }
                }
            }

        } catch (ZipException e) {
        } catch (IOException e) {

        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }

            if (bgInput != null) {
                try {
                    bgInput.close();
                } catch (IOException e) {
                }
            }
        }

        return background;

    }

    /**
     * 加载主题信息
     */
    public static SkinInfo loadThemeFromZip(Context context, String themepath, boolean loadpreviewImage) {
        SkinInfo theme = null;
        try {
            // The opened stream is handed to parseThemeStream, which closes it once parsing
            // starts. A missing file throws FileNotFoundException, caught here as an IOException,
            // so the result is null. isAssets is true, so ".is" packages are parsed as ThemeInfo.
            theme = parseThemeStream(new FileInputStream(themepath), themepath, context, loadpreviewImage, true);
        } catch (IOException e) {
        }

        return theme;
    }


    /**
     * 加载主题信息
     */
    public static SkinInfo loadThemeFromFile(Context context, String themepath) {
        SkinInfo theme = null;
        try {
            // isAssets is false, so a ".is" file is read with the LayoutInfo parser; no preview
            // image is read.
            theme = parseThemeStream(new FileInputStream(themepath), themepath, context, false, false);
        } catch (IOException e) {
        }

        return theme;
    }

    /**
     * 查找 zip 文件中的图片文件, 返回bitmap.
     */
    public static Bitmap loadBitmapFromAssetZip(Context context, String zippath) {
        if (context == null || zippath == null) {
            return null;
        }
        Bitmap background = null;
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            is = context.getAssets().open(zippath);
            // Reads the asset as a stream, so entries are visited strictly in stream order.
            zis = new ZipInputStream(is);
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory() && isImageFile(entry.getName()) && context != null) {
                    // decodeStream reads from zis, which yields only the current entry's bytes.
                    // Unlike the ZipFile variants, an OutOfMemoryError is not caught here.
                    background = BitmapFactory.decodeStream(zis);
                    break;
                }
            }

        } catch (ZipException e) {
        } catch (IOException e) {
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return background;

    }

    /**
     * 查找 zip 文件中指定名字的图片文件, 返回bitmap.
     */
    public static Bitmap loadBitmapFromAssetZipEntry(Context context, String zippath, String containstring, boolean nolayout) {
        // Applies the same name filters as loadBitmapFromZipEntry, but on a streamed asset.
        if (context == null || zippath == null || containstring == null) {
            return null;
        }
        Bitmap background = null;
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            is = context.getAssets().open(zippath);
            zis = new ZipInputStream(is);
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    if (!nolayout) {
                        if (entryName != null && entryName.contains(containstring) && isImageFile(entryName) && context != null) {
                            background = BitmapFactory.decodeStream(zis);
                            break;
                        }
                    } else {
                        if (entryName != null && entryName.contains(containstring) && isImageFile(entryName) && context != null && !entryName.contains("layout")) {
                            background = BitmapFactory.decodeStream(zis);
                            break;
                        }
                    }

                }
            }

        } catch (ZipException e) {
        } catch (IOException e) {
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return background;

    }

    /**
     * 加载主题信息
     */
    public static SkinInfo loadThemeFromAssets(Context context, String themepath) {
        SkinInfo theme = null;
        try {
            // isAssets is true, so a ".is" asset is parsed as ThemeInfo; no preview image is read.
            theme = parseThemeStream(context.getAssets().open(themepath), themepath, context, false, true);
        } catch (IOException e) {
        }
        return theme;
    }

    /**
     * 解析主题文件
     */
    private static SkinInfo parseThemeStream(InputStream fis, String path, Context context, boolean loadpreviewImage, boolean isAssets) {

        if (fis == null || path == null) {
            return null;
        }
        SkinInfo skinInfo = null;
        ZipInputStream zis = null;
        int type = 0;
        String fname = null;
        // The extension starts at the last '.', so "a/b.it" gives ".it". A path with no dot, or an
        // extension other than the three below, returns null.
        int dotIndex = path.lastIndexOf(".");
        if (dotIndex < 0) {
            return null;
        }
        String ext = path.substring(dotIndex);
        // The extension picks the ini entry to look for and the parser: ".il" uses layout_info.ini
        // and LayoutInfo, ".it" uses theme_info.ini and ThemeInfo.
        if (".il".equals(ext)) {
            fname = "layout_info.ini";
            type = 0;
        } else if (".it".equals(ext)) {
            fname = "theme_info.ini";
            type = 1;
        } else if (".is".equals(ext)) {
            // ".is" always looks for theme.ini but switches parser by source: ThemeInfo for assets
            // and LayoutInfo for files.
            if (isAssets) {
                fname = "theme.ini";
                type = 2;
            } else {
                fname = "theme.ini";
                type = 0;
            }
        } else {
            return null;
        }

        // the preview image is only read, not returned
        Object background = null;
        try {
            zis = new ZipInputStream(fis);
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    // Suffix match: "skin/theme_info.ini" matches, and so would any entry ending
                    // in the same text, such as "mytheme.ini" for "theme.ini".
                    if (entryName.endsWith(fname)) {
                        switch (type) {
                            case 0:
                                skinInfo = LayoutInfo.loadFromStream(zis);
                                if (skinInfo != null) {
                                    // The name is derived from the matching entry's path through
                                    // FileUtils.getParentDirNameFromPath.
                                    skinInfo.setName(FileUtils.getParentDirNameFromPath(entryName));
                                }
                                break;
                            case 1:
                            case 2:
                                skinInfo = ThemeInfo.loadFromStream(zis);
                                if (skinInfo != null) {
                                    skinInfo.setName(FileUtils.getParentDirNameFromPath(entryName));
                                }
                                break;
                        }

                        // Without preview loading, the first matching ini entry ends the scan,
                        // even if its parse returned null.
                        if (!loadpreviewImage || background != null) {
                            break;
                        }
                    } else if (isImageFile(entryName) && context != null && loadpreviewImage) {
                        // Only the first image entry is decoded. Once both the ini and an image
                        // are found, the scan stops.
                        if (background == null) {
                            background = BitmapUtils.getBitmapDrawable(context, zis);
                            if (skinInfo != null) {
                                break;
                            }
                        }
                    }
                }
            }

        } catch (ZipException e) {
        } catch (IOException e) {
        } finally {
            // Closes the wrapping stream and also the caller's stream, since the caller gives up
            // ownership.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        // Null if no entry matched, the parser returned null or the zip could not be read.
        return skinInfo;

    }

    /**
     * 加载样式信息列表
     */
    public static List loadLayoutInfoList(Context context, String filepath,
                                          boolean isFromAssets) {
        BufferedReader br = null;
        InputStreamReader reader = null;
        // Never null. A package that fails to open gives an empty list.
        List list = new ArrayList();

        InputStream is = null;
        ZipInputStream zis = null;
        try {
            if (isFromAssets) {
                is = context.getAssets().open(filepath);
            } else {
                File file = new File(filepath);
                is = new FileInputStream(file);
            }
            zis = new ZipInputStream(is);
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    // Every entry ending in layout_info.ini is parsed, so one package can
                    // contribute several layouts.
                    if (entryName.endsWith("layout_info.ini")) {
                        // The reader wraps zis and is not closed inside the loop, because closing
                        // it would close zis and end the iteration. Each match gets a fresh
                        // reader.
                        reader = new InputStreamReader(zis, "utf-8");
                        br = new BufferedReader(reader, 8192);
                        LayoutInfo layInfo = LayoutInfo.parseFrom(br);
                        // Entries that fail to parse are skipped, not added as null.
                        if (layInfo != null) {
                            layInfo.setName(FileUtils.getParentDirNameFromPath(entryName));
                            list.add(layInfo);
                        }
                    } else if (isImageFile(entryName) && context != null) {
                        if (list.isEmpty()) {
                        }
                    }
                }
            }
        } catch (ZipException e) {
        } catch (IOException e) {
        } finally {
            // Closing br also closes the reader and zis beneath it; closing an already closed
            // stream of these classes has no effect.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return list;
    }

    /**
     * 加载指定样式信息
     */
    public static LayoutInfo loadLayoutInfo(Context context, String filepath,
                                            String layoutId, boolean isFromAssets) {

        BufferedReader br = null;
        InputStreamReader reader = null;
        LayoutInfo layInfo = null;
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            if (isFromAssets) {
                is = context.getAssets().open(filepath);
            } else {
                File file = new File(filepath);
                is = new FileInputStream(file);
            }
            zis = new ZipInputStream(is);
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    String entryName = entry.getName();
                    // Only the entry under the layoutId directory matches: "Py9" matches
                    // "skin/Py9/layout_info.ini", and as a suffix match also
                    // "xPy9/layout_info.ini". Zip entry names use '/', as File.separator does on
                    // Android.
                    if (entryName.endsWith(layoutId + File.separator
                            + "layout_info.ini")) {
                        reader = new InputStreamReader(zis, "utf-8");
                        br = new BufferedReader(reader, 8192);
                        layInfo = LayoutInfo.parseFrom(br);
                        if (layInfo != null) {
                            layInfo.setName(FileUtils.getParentDirNameFromPath(entryName));
                            // The scan stops only on a successful parse; a null result moves on to
                            // the next entry.
                            break;
                        }
                    }
                }
            }
        } catch (ZipException e) {
        } catch (IOException e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return layInfo;
    }

    private static boolean isImageFile(String entryName) {
        boolean isimage = false;
        if (entryName != null) {
            // Lowercasing makes the suffix test case-insensitive, so "BG.PNG" counts as an image.
            entryName = entryName.toLowerCase();
            String imageNames[] = SkinConstants.imageFileNames;
            for (String text : imageNames) {
                if (entryName.endsWith(text)) {
                    isimage = true;
                    break;
                }
            }
        }
        return isimage;
    }

    /**
     * 安装编辑好的样式
     */
    public static int copyLayoutFile(String path, String svaePath, String fileName, String skinName) {
        // The layout already stored under this name is moved aside before the copy replaces it.
        // The result is 0 on success and 6 if the copy fails.
        String desPath = FileUtils.createFilePath(svaePath, fileName, ".il");
        renameLayoutIfNeeded(svaePath, fileName, skinName);
        boolean copyresult = FileUtils.copyFile(path, desPath, true);
        return copyresult ? 0 : 6;
    }

    private static void renameLayoutIfNeeded(String skinPath, String filename, String idName) {
        // Ends the recursion for an empty name.
        if (TextUtils.isEmpty(filename)) {
            return;
        }

        String dirPath = FileUtils.createFilePath(skinPath, filename, idName);

        File dirFile = new File(dirPath);
        if (dirFile.exists()) {
            // A null context is accepted because parseThemeStream reads the context only when
            // preview loading is on. The cast requires the path to parse as a LayoutInfo.
            LayoutInfo layoutInfo = (LayoutInfo) loadThemeFromZip(null, dirPath, false);
            // The names are compared case-insensitively. A file whose declared name already
            // matches its file name stays where it is.
            if (layoutInfo != null && !filename.equalsIgnoreCase(layoutInfo.getName())) {
                // Recurses first, so whatever occupies the target name is moved to its own
                // declared name before this file is renamed onto it. The recursion ends at a
                // target that does not exist or whose name already matches.
                renameLayoutIfNeeded(skinPath, layoutInfo.getName(), idName);
                dirPath = FileUtils.createFilePath(skinPath, layoutInfo.getName(), idName);
                dirFile.renameTo(new File(dirPath));
            }
        }
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static File getFilesDirOrDefault(Context context) {

        File baseDir = context.getFilesDir();
        if (baseDir == null) {
            // Falls back to a files path built from the package name when getFilesDir returns
            // null.
            baseDir = new File("data/data/" + context.getPackageName() + "/files");
        }
        return baseDir;
    }

    /**
     * 查找目录下的第一张支持的图片
     */
    public static Bitmap loadFirstBitmap(Context context, String path,
                                         boolean isFromAssets) {
        if (context == null || path == null) {
            return null;
        }
        Bitmap background = null;

        // A separator is added so that file names can be appended directly.
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }

        InputStream inputStream = null;
        String[] imageFileNames = SkinConstants.imageFileNames;

        // Names are tried in SkinConstants.imageFileNames order, and the first one that decodes to
        // a non-null bitmap wins.
        for (String fileName : imageFileNames) {
            String filePath = path + fileName;

            try {
                if (isFromAssets) {
                    inputStream = context.getAssets().open(filePath);
                } else {
                    // A missing file throws FileNotFoundException, which is caught so the loop
                    // moves on to the next name.
                    inputStream = new FileInputStream(filePath);
                }

                background = BitmapFactory.decodeStream(inputStream);
                if (background != null) {
                    // The stream is also closed again in finally; a second close of a closed
                    // stream has no effect.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    break;
                }
            } catch (IOException e) {

            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return background;
    }

    public static String createUserTheme(String skinName, int[] resolution, String bgPath) {
        boolean flag = false;
        // Deletes the whole user_define folder first, so it holds only one user theme at a time.
        String skinRootPath = SkinConstants.skinRootDir + "user_define";
        if (fileExists(skinRootPath)) {
            FileUtils.deleteFile(skinRootPath);
        }
        // The finished package is user_define/<skinName>.it. The tree to be zipped is
        // user_define/<skinName>/<skinName>/<resolution[0]>/ with res and layout below it.
        String zipFile = skinRootPath + File.separator + skinName + ".it";
        String themePath = skinRootPath + File.separator + skinName;

        ensureDir(themePath);

        String skinPath = themePath + File.separator + skinName;
        ensureDir(skinPath);

        if (!ensureFile(skinPath, "theme_info.ini") || !writeIniFile(skinPath, "theme_info.ini", resolution, skinName, bgPath)) {
            return null;
        }
        // resolution needs at least two values. resolution[0] names the directory, and
        // writeIniFile writes resolution[1]x resolution[0]: {1280, 720} gives directory "1280" and
        // RESOLUTION "720x1280".
        String resolutionPath = skinPath + File.separator + resolution[0];
        ensureDir(resolutionPath);
        String resPath = resolutionPath + File.separator + "res";
        ensureDir(resPath);
        // The same background is copied twice: as the first image file name, which image.ini lists
        // under Image_Preview, and as bg.png for Image_Layout_Bg.
        if (!FileUtils.copyFile(bgPath, resPath + File.separator + SkinConstants.imageFileNames[0], true)
                || !FileUtils.copyFile(bgPath, resPath + File.separator + "bg.png", true)) {
            return null;
        }
        String layoutPath = resolutionPath + File.separator + "layout";
        ensureDir(layoutPath);
        if (!ensureFile(layoutPath, "subject.ini") || !writeIniFile(layoutPath, "subject.ini", resolution, skinName, bgPath)) {
            return null;
        }
        if (!ensureFile(layoutPath, "style.ini") || !writeIniFile(layoutPath, "style.ini", resolution, skinName, bgPath)) {
            return null;
        }
        if (!ensureFile(layoutPath, "image.ini") || !writeIniFile(layoutPath, "image.ini", resolution, skinName, bgPath)) {
            return null;
        }
        flag = true;
        if (!flag) {
            zipFile = null;
        } else {
            // Zips the tree into the .it file and then deletes the tree, so only the package
            // remains.
            ZipUtils.zip(themePath, zipFile);
            FileUtils.deleteFile(themePath);
        }
        return zipFile;
    }

    /**
     * The first argument is the directory, created if absent; the second is the file name. The
     * result is true if the file already existed or was created.
     */
    public static boolean ensureFile(String name, String name1) {
        File file = new File(name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return createFile(name + File.separator + name1);
    }

    /**
     * An existing file is left untouched and counts as success.
     */
    private static boolean createFile(String name) {
        File file = new File(name);
        if (!file.exists()) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    public static void ensureDir(String name) {
        File file = new File(name);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private static boolean writeIniFile(String path, String fileName, int[] resolution, String skinName, String bgPath) {
        String fileFullName = path + File.separator + fileName;
        StringBuffer buf = new StringBuffer();
        // The content is chosen by file-name suffix; a name that matches none of the four cases
        // gets an empty file.
        if (fileName.endsWith("theme_info.ini")) {
            appendSection(buf, "THEME_INFO");
            appendKeyValue(buf, "PLATFORM", "android");
            appendKeyValue(buf, "NAME", "自定义皮肤");
            appendKeyValue(buf, "AUTHOR", "自定义皮肤");
            appendKeyValue(buf, "VERSION", "5.01");
            // Image_Preview must match the section written in image.ini. Style_Py_9 and
            // Image_Layout_Bg likewise link subject.ini, style.ini and image.ini, so renaming one
            // section means renaming its references.
            appendKeyValue(buf, "PREVIEW", "Image_Preview");
            // Height and width are swapped relative to the array: {1280, 720} gives "720x1280".
            String resolutionStr = String.valueOf(resolution[1]) + "x" + resolution[0];
            appendKeyValue(buf, "RESOLUTION", resolutionStr);
            appendKeyValue(buf, "DEFAULT_RES", resolutionStr);
            appendKeyValue(buf, "LAYOUT_SUPPORT", "2");
            appendKeyValue(buf, "ID", skinName);
            appendKeyValue(buf, "TYPE", "5");
            appendKeyValue(buf, "DESCRIPTION", "this is user define theme");
            appendKeyValue(buf, "THEME_FROM", "1");
        } else if (fileName.endsWith("subject.ini")) {
            appendSection(buf, "SUBJECT");
            appendKeyValue(buf, "LAYOUT", "Layout");
            appendSection(buf, "Layout");
            appendKeyValue(buf, "STYLE", "Style_Py_9");
            appendKeyValue(buf, "SHOW_MODE", "2");
            // The bitmap is decoded only for its size; an unreadable background makes this method
            // return false.
            Bitmap bitmap = BitmapUtils.createBitmapFromFile(bgPath);
            if (bitmap == null) {
                return false;
            }
            // The values are double arithmetic: a 1000×500 background gives "0,100.0,900.0,400.0".
            appendKeyValue(buf, "ZOOM_RECT", "0," + bitmap.getWidth() * 0.10 + "," + bitmap.getWidth() * 0.90 + "," + bitmap.getHeight() * 0.80);
            bitmap.recycle();
        } else if (fileName.endsWith("style.ini")) {
            appendSection(buf, "Style_Py_9");
            appendKeyValue(buf, "IMAGE", "Image_Layout_Bg");
        } else if (fileName.endsWith("image.ini")) {
            appendSection(buf, "Image_Preview");
            appendKeyValue(buf, "SRC", SkinConstants.imageFileNames[0]);
            appendSection(buf, "Image_Layout_Bg");
            appendKeyValue(buf, "SRC", "bg.png");
        }
        // writeFile reports no failure, so the result is true even if the write did not succeed.
        writeFile(fileFullName, buf.toString());

        return true;
    }

    /**
     * Writes "KEY=value" and a newline; keys and values are not escaped.
     */
    public static void appendKeyValue(StringBuffer buf, String key, String value) {
        buf.append(key);
        buf.append("=");
        buf.append(value);
        buf.append('\n');
    }

    /**
     * Writes "[SECTION]" and a newline.
     */
    public static void appendSection(StringBuffer buf, String section) {
        buf.append("[");
        buf.append(section);
        buf.append("]");
        buf.append('\n');
    }

    public static void writeFile(String filepath, String write_str) {
        try {
            // false means overwrite, so any existing content is replaced. Text is encoded as
            // UTF-8.
            OutputStream fout = new FileOutputStream(filepath, false);
            OutputStreamWriter writer = new OutputStreamWriter(fout, "utf-8");
            BufferedWriter bfw = new BufferedWriter(writer);
            bfw.write(write_str);
            // Closing the buffered writer flushes its text to the file; all exceptions are only
            // printed.
            bfw.close();
            writer.close();
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getCurrentLayoutId() {
        int id = 0;
        // The layout is picked for the orientation ProcessManager reports at call time; the result
        // is 0 when there is no layout set or no layout for that orientation.
        SkinLayoutSet layoutSet = SkinManager.getInstance().getLayoutSet();
        boolean isLandscape = ProcessManager.getInstance().isScreenLandscape();
        if (layoutSet != null && layoutSet.getLayout(isLandscape) != null) {
            id = layoutSet.getLayout(isLandscape).getId();
        }
        return id;
    }

    public static int getCurrentLayoutType() {
        int type = 0;
        SkinLayoutSet layoutSet = SkinManager.getInstance().getLayoutSet();
        boolean isLandscape = ProcessManager.getInstance().isScreenLandscape();
        if (layoutSet != null && layoutSet.getLayout(isLandscape) != null) {
            type = layoutSet.getLayout(isLandscape).getType();
        }
        // A type of 0 falls back to the current layout id.
        type = type == 0 ? getCurrentLayoutId() : type;
        return type;
    }
}
