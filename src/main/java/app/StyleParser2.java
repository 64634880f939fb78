/*
 * Loads style-related sections from one global.ini of a numbered layout, read from the app assets,
 * and hands them out as typed objects. The constructor points seven parser types at that file,
 * registerAllDataParser binds a parser to each type, and each getter asks the frame for one named
 * section of one type and casts the result. Parsed data is cached, so clearAllData is the way to
 * drop it; getComp and getCloudComp share a type and differ only in section name.
 */
package app;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.service.data.parser.style.ImageParser;
import com.iflytek.inputmethod.service.data.parser.style.StyleParser;

import java.io.File;

public class StyleParser2 extends PropFileParseFrame {
    private Context context;

    public StyleParser2(Context context, int layoutid) {
        super();
        this.context = context;

        // For layout id 3 the path is "layout" + separator + "3/port/global.ini", i.e.
        // layout/3/port/global.ini where the separator is a slash.
        String filename = "layout"+File.separator +layoutid+"/port/global.ini";
        // Each type registered here has a matching parser in registerAllDataParser; both lists use
        // the same seven numbers.
        registeParserSearchPath(11, filename);
        registeParserSearchPath(10, filename);
        registeParserSearchPath(5, filename);
        registeParserSearchPath(6, filename);
        registeParserSearchPath(28, filename);
        registeParserSearchPath(29, filename);
        registeParserSearchPath(37, filename);

    }

    public ColorStyle getComp() {
        Object result = getParserResult(10, "Comp");
        if (result != null) {
            return (ColorStyle) result;
        }
        // Returns null when the section is absent; the other getters follow the same pattern with
        // their own type and section name.
        return null;
    }

    public KeyGridBuilder getBalloon() {
        Object result = getParserResult(11, "Balloon");
        if (result != null) {
            return (KeyGridBuilder) result;
        }
        return null;
    }

    public ColorStyle getCloudComp() {
        Object result = getParserResult(10, "CloudComp");
        if (result != null) {
            return (ColorStyle) result;
        }
        return null;
    }

    public SparseArray<ItemStyle> getWidget() {
        Object result = getParserResult(28, "Widget");
        if (result != null) {
            return (SparseArray<ItemStyle>) result;
        }
        return null;
    }

    public ItemStyle getSwitchHand() {
        Object result = getParserResult(29, "SwitchHand");
        if (result != null) {
            return (ItemStyle) result;
        }
        return null;
    }

    //候选
    public TextStyle getSearchCandidate(){
        Object result = getParserResult(37, "Search_Candidate");
        if (result != null) {
            return (TextStyle) result;
        }
        return null;
    }

    @Override
    public boolean isCacheParsedData() {
        return true;
    }

    @Override
    public Context getApplacationContext() {
        return context;
    }

    @Override
    public boolean isFilesInAssets() {
        return true;
    }

    /**
     * Clears intermediate data and then parsed results, the latter kept because isCacheParsedData
     * returns true.
     */
    public void clearAllData() {
        clearAllMiddleData();
        clearAllPasedData();
    }

    @Override
    public void registerAllDataParser() {
        registeDataParser(11, new ComplexStyleParser());
        registeDataParser(10, new CompParser());
        registeDataParser(5, new StyleParser());
        registeDataParser(6, new ImageParser());
        registeDataParser(28, new WidgetSetParser());
        registeDataParser(29, new ForeStyleParser());
        registeDataParser(37, new KeyStyleParser());

    }
}
