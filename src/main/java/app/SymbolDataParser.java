/*
 * Fills one ExpressionFrame from key/value properties handed in by the parsing framework.
 * newParserData starts a fresh frame, and each parserProperty call matches its key
 * case-insensitively and writes the value into one frame field. obtainResult returns that frame.
 * newParserData must run before the first property, because parserProperty writes to the frame
 * without a null check.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

/**
 * 表情数据解析
 */
public class SymbolDataParser extends AbsComplexDataParser {

    /** TAG */
    private static final String TAG = SymbolDataParser.class.getSimpleName();

    /** 暂存解析数据 */
    private ExpressionFrame data;


    @Override
    public Object obtainResult() {
        return getData();
    }

    @Override
    public void newPreParser() {
    }

    /**
     * newParserData
     */
    public void newParserData() {
        data = new ExpressionFrame();
    }

    /**
     * 获取解析数据，以便于分发返回结果
     * @return ExpressionFrame
     */
    protected ExpressionFrame getData() {
        return data;
    }

    @Override
    public boolean parserProperty(String key, String value) {
        boolean ok = true;
        // Unknown keys change nothing and return false. "text" and "MAPPING" both set the path,
        // and SRC and IMAGE both set the gif path, so the later key wins.
        if (key.equalsIgnoreCase("TITLE")) {
            data.setName(value);

        } else if (key.equalsIgnoreCase("SRC")) {
            data.setGifPath(value);

        } else if (key.equalsIgnoreCase("text") || key.equalsIgnoreCase("MAPPING")) {
            data.setPath(value);

        } else if (key.equalsIgnoreCase("code")) {
            // Each comma-separated part becomes one char or a surrogate pair through
            // Character.toChars, and the pieces are joined in order into the preview path.
            if (value.contains(",")) {  // 8416,fe0f
                StringBuilder bb = new StringBuilder();
                String[] it = TextUtils.split(value, ",");
                if (it != null) {
                    for (String s : it) {
                        char[] chars = Character.toChars(ConvertUtils.get16BandInt(s));
                        bb.append(String.valueOf(chars));
                    }
                }
                data.setPreviewPath(bb.toString());
            } else {
                char[] cc = Character.toChars(ConvertUtils.get16BandInt(value));
                data.setPreviewPath(String.valueOf(cc));
            }
        } else if (key.equalsIgnoreCase("softbank")) {
            if (!TextUtils.isEmpty(value)) {
                // The integer is cast to a single char, so only its low 16 bits are kept.
                data.setLabel(String.valueOf((char) ConvertUtils.getInt(value)));
            }

        } else if (key.equalsIgnoreCase("PREVIEW_IMAGE")) {
            data.setHint(value);

        } else if (key.equalsIgnoreCase("IMAGE")) {
            if (mParserSet != null) {
                // If the parser set is absent or returns null, the gif path keeps its earlier
                // value.
                Object imagePathObj = mParserSet.getParserData(3, value, null);
                if (imagePathObj != null) {
                    String imagePath = (String) imagePathObj;
                    data.setGifPath(imagePath);
                }
            }

        } else if (key.equalsIgnoreCase("en_desc")) {
            if (!TextUtils.isEmpty(value)) {
                data.setUrl(value);
            }

        } else if (key.equalsIgnoreCase("zh_desc")) {
            if (!TextUtils.isEmpty(value)) {
                data.setMd5(value);
            }

        } else {
            ok = false;
        }
        return ok;
    }

}
