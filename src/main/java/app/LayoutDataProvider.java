/*
 * Serves layout nodes, layout info and style data through the LayoutDataSource interface by
 * delegating to parsers that are created lazily on first use. All style getters share one
 * StyleParser2, and getLayout uses one LayoutParserCache; each is bound to the numeric layout name
 * passed on the call that created it. clearCache empties the parsed data of both but keeps the
 * parser objects. As an IBusinessEntity it returns itself from get and does nothing on init or
 * recycle.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.skin.LayoutInfoParserMgr;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

import java.io.File;

public class LayoutDataProvider implements LayoutDataSource, IBusinessEntity {

    /**
     * Relative path built with the platform separator, for example layout/info.ini where the
     * separator is a slash.
     */
    public static final String LAYOUT_INFO_PATH;
    private Context context;
    private LayoutParserCache layoutParserCache;
    private LayoutInfoParserMgr layoutInfoParser;
    private StyleParser2 styleParser;

    static {
        LAYOUT_INFO_PATH = "layout"
                + File.separator + "info.ini";
    }

    @Override
    public Object get() {
        return getProvider();
    }

    public LayoutDataProvider(Context context) {
        this.context = context;
    }

    @Override
    public void init() {

    }

    @Override
    public void recycle() {

    }

    public LayoutDataSource getProvider() {
        return this;
    }

    @Override
    public LayoutBlock getLayout(LanguageInfo languageInfo, int rimeId, int layoutType, int layoutInnerType, int pageType, boolean landLayout, String layoutName) {
        // An empty or null layout name returns null before any parser is made; every style getter
        // below follows the same rule.
        if (TextUtils.isEmpty(layoutName)) {
            return null;
        }
        if (layoutParserCache == null) {
            // The name must parse as an integer or Integer.valueOf throws NumberFormatException;
            // once the cache exists, later calls reuse it even when a different layoutName is
            // passed.
            layoutParserCache = new LayoutParserCache(context, Integer.valueOf(layoutName));
        }
        return layoutParserCache.parseLayout(languageInfo, rimeId, layoutType, layoutInnerType, pageType, landLayout);
    }

    @Override
    public LayoutInfo getLayoutInfo() {
        if (layoutInfoParser == null) {
            // Created on first use and kept; the info path is fixed, so every call asks the same
            // parser for the same file.
            layoutInfoParser = new LayoutInfoParserMgr(context);
        }
        return layoutInfoParser.getLayoutInfo(LAYOUT_INFO_PATH);
    }

    @Override
    public KeyGridBuilder getMainStyle(boolean z, String layoutName) {
        if (TextUtils.isEmpty(layoutName)) {
            return null;
        }
        if (styleParser == null) {
            // The first style getter to run creates the shared parser with its layoutName; no
            // getter passes its boolean argument to the parser.
            styleParser = new StyleParser2(context, Integer.valueOf(layoutName));
        }
        return styleParser.getBalloon();
    }

    @Override
    public ColorStyle getColorStyle(boolean z, String layoutName) {
        if (TextUtils.isEmpty(layoutName)) {
            return null;
        }
        if (styleParser == null) {
            styleParser = new StyleParser2(context, Integer.valueOf(layoutName));
        }
        return styleParser.getComp();
    }

    @Override
    public ColorStyle getIconStyle(boolean z, String layoutName) {
        if (TextUtils.isEmpty(layoutName)) {
            return null;
        }
        if (styleParser == null) {
            styleParser = new StyleParser2(context, Integer.valueOf(layoutName));
        }
        return styleParser.getCloudComp();
    }

    @Override
    public SparseArray<ItemStyle> getItemStyles(boolean z, String layoutName) {
        if (TextUtils.isEmpty(layoutName)) {
            return null;
        }
        if (styleParser == null) {
            styleParser = new StyleParser2(context, Integer.valueOf(layoutName));
        }
        return styleParser.getWidget();
    }

    @Override
    public void clearCache() {
        if (layoutParserCache != null) {
            // The parser objects survive the clear, so later calls still go to parsers bound to
            // the layout name they were first created with.
            layoutParserCache.clearAllPasedData();
        }
        if (styleParser != null) {
            styleParser.clearAllData();
        }
    }

    @Override
    public ItemStyle getItemStyle(boolean z, String layoutName) {
        if (TextUtils.isEmpty(layoutName)) {
            return null;
        }
        if (styleParser == null) {
            styleParser = new StyleParser2(context, Integer.valueOf(layoutName));
        }
        return styleParser.getSwitchHand();
    }

    @Override
    public TextStyle getTextStyle(boolean z, String layoutName) {
        if (TextUtils.isEmpty(layoutName)) {
            return null;
        }
        if (styleParser == null) {
            styleParser = new StyleParser2(context, Integer.valueOf(layoutName));
        }
        return styleParser.getSearchCandidate();
    }
}
