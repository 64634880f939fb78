/*
 * Produces parsed data for one parser slot of a PropFileParseFrame. The slot's search tags are
 * scanned for property maps under keyTab. Depending on the frame's cover type, the maps come
 * either from the first matching tag or from merging all matching tags, and the slot's parser
 * turns them into an object. Results from a single tag can be cached in the frame's data pool,
 * keyed by tag and keyTab, and merged results are never cached.
 */
package app;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.common.parse.entity.PropAttributeCoverType;
import com.iflytek.inputmethod.common.parse.interfaces.IBaseDataParser;
import com.iflytek.inputmethod.common.parse.interfaces.IParserSet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 解析file参数列表中的Prop数据文件，根据不同的Tab标识，获取解析后的数据对象；
 */
public class PropParserSetImpl implements IParserSet {

    /**
     * 外层的PropFileParseFrame对象
     */
    final PropFileParseFrame frame;

    private PropParserSetImpl(PropFileParseFrame frame) {
        this.frame = frame;
    }

    /**
     * The ParserMarker argument is ignored and serves only to give this public constructor a
     * signature distinct from the private one.
     */
    public PropParserSetImpl(PropFileParseFrame frame, ParserMarker marker) {
        this(frame);
    }

    /**
     * @param index 解析器在数组列表中序号
     * @param keyTab 数据标识
     * @param mergePropData add 内容管理合并必需数据
     * @return 解析后的数据对象
     */
    @Override
    public Object getParserData(int index, String keyTab,
            HashMap<String, String> mergePropData) {
        Object data = null;
        ArrayList<String> searchPaths = frame.mSearchPaths.get(index);
        IBaseDataParser parser = frame.mParsers.get(index);
        // A missing search list or parser at this index yields null rather than an error.
        if (searchPaths == null || parser == null) {
            return data;
        }
        PropAttributeCoverType coverType = frame.getCorverType();
        boolean isCache = frame.isCacheParsedData();

        String resultDataFrom = null;
        HashMap<String, String> sourceProps = null;
        // With cover type none, the first tag in search order that has props for keyTab wins; for
        // example, with tags [a, b] both holding keyTab, only a is used.
        if(PropAttributeCoverType.none == coverType) {
            for (String tag : searchPaths) {
                sourceProps = frame.getPropsOfTag(tag, keyTab);
                if (null != sourceProps) {
                    resultDataFrom = tag;
                    break;
                }
            }
        } else {
            // Otherwise every tag with props is collected in search order and merged.
            // resultDataFrom stays null, so the cache is skipped and the parser receives null
            // instead of mergePropData.
            ArrayList<HashMap<String, String>> propHashMapList = new ArrayList<HashMap<String, String>>();
            for (String tag : searchPaths) {
                HashMap<String, String> hashMap = frame.getPropsOfTag(tag, keyTab);
                if (null != hashMap) {
                    propHashMapList.add(hashMap);
                }
            }
            if (propHashMapList.size() > 0) {
                sourceProps = frame.mergeProp(mergePropData, propHashMapList);
            }
        }

        /** 尝试直接获取缓存的数据对象*/
        if (resultDataFrom != null && isCache) {
            // The cache is checked before parsing, so a cached object for this tag and keyTab is
            // returned without running the parser.
            data = frame.mParserDataPool.getData(resultDataFrom, keyTab);
            if (data != null) {
                return data;
            }
        }

        if (sourceProps != null) {
            // The parser is handed the frame's parser set before it parses.
            parser.setParserSet(frame.mIParserSetImpl);
            if (resultDataFrom != null) {
                data = parser.getParserResult(sourceProps, mergePropData);
                if (data != null && isCache) {
                    // Only non-null results are cached, so a null result is parsed again on the
                    // next call.
                    frame.mParserDataPool.addData(resultDataFrom, keyTab, data);
                }
            } else {
                data = parser.getParserResult(sourceProps, null);
            }
        }
        return data;
    }
}
