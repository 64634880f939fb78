/*
 * Parses an extracted notice-animation directory into a NoticeAnimation through the
 * PropFileParseFrame framework. Each call registers parsers under numeric ids and maps ids 44, 42,
 * 41 and 40 to the directory's info.ini and id 6 to its image.ini. It then requests the
 * Notice_Anim section from parser 44 and unregisters everything. Because setup is undone at the
 * end of every call, one instance can be reused for different directories, as AdNoticeManager
 * does.
 */
package app;

import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.service.data.parser.animation.AnimationEventParser;
import com.iflytek.inputmethod.service.data.parser.animation.AnimationObjectDataParser;
import com.iflytek.inputmethod.service.data.parser.animation.AnimationParser;
import com.iflytek.inputmethod.service.data.parser.style.ImageParser;

import java.io.File;

/**
 * 广告动画文件解析器
 * 
 */
final class NoticeAnimationFileParser extends PropFileParseFrame {

    /**
     * 解析动画文件的入口。
     * 
     * @param path
     *            zip包的解压后的基础目录
     * @return 广告动画实例
     */
    NoticeAnimation parseNoticeAnim(String path) {
        // Parsers are registered per call here instead of in registerAllDataParser, because the
        // search paths depend on the directory passed in.
        registeDataParser(44,
                new NoticeAnimationPropParser());
        registeDataParser(42,
                new AnimationObjectDataParser());
        registeDataParser(41,
                new AnimationEventParser());
        registeDataParser(40,
                new AnimationParser());

        registeDataParser(6,
                new ImageParser());

        registeParserSearchPath(44,
                path + File.separator + "info.ini");
        registeParserSearchPath(42,
                path + File.separator + "info.ini");
        registeParserSearchPath(41,
                path + File.separator + "info.ini");
        registeParserSearchPath(40,
                path + File.separator + "info.ini");

        registeParserSearchPath(6,
                path + File.separator + "image.ini");

        // The cast relies on parser 44 being NoticeAnimationPropParser; AdNoticeManager treats a
        // null result as failure.
        NoticeAnimation anim = (NoticeAnimation) getParserResult(
                44, "Notice_Anim");
        // Clearing parsers and paths resets the frame, so the next call registers only its own
        // directory.
        unRegisteAllParsers();
        unRegisteParserSearchPath();

        return anim;
    }

    /**
     * 注册所有的数据解析器
     */
    @Override
    public void registerAllDataParser() {
        // not used
    }

    /**
     * 文件是否在assets
     */
    @Override
    public boolean isFilesInAssets() {
        // 返回false，都是从外部文件获取的
        return false;
    }
}
