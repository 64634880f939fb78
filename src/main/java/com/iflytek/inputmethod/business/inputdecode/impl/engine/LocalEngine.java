package com.iflytek.inputmethod.business.inputdecode.impl.engine;

import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.CustomPhrases;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.SmartResult;
import com.iflytek.util.log.Logging;

import java.io.FileDescriptor;

/**
 * 本地引擎JNI接口
 */
public class LocalEngine {

    /**
     * Tag for log output from this class.
     */
    private static final String TAG = LocalEngine.class.getSimpleName();
    static {
        // Loads the JNI library once, when the class is initialized. Every method here is a static
        // native call, so the engine state they act on lives in the native library and is shared
        // by all callers in the process.
        try {
            // The name is resolved by the platform loader, for example to a lib-prefixed .so file
            // on Android. Renaming the native build output needs a matching change here.
            System.loadLibrary("smartaiwrite-jni-v10");
        } catch (UnsatisfiedLinkError e) {
            // A load failure is only logged, so class initialization still succeeds. Any later
            // native call then throws UnsatisfiedLinkError at the call site, not here.
            Logging.e(TAG, "ERROR: Could not load smartawrite_jni library.");
        }
    }

    /***************************** 智能输入引擎接口 ****************************************/

    /**
     * 初始化引擎
     */
    public static native boolean nativeSmartInitEngine();

    /**
     * 设置输入模式
     *
     * @param inputType       输入类型
     * @param instantInputMode 反查输入模式
     */
    public static native void nativeSmartSetInputMethod(int inputType, int instantInputMode);

    /**
     * 释放引擎
     */
    public static native void nativeSmartReleaseEngine();

    /**
     * 光标选词后的后续处理
     *
     * @param candIndex 候选词索引
     */
    public static native void nativeSmartBeginKeyProcessingSession(int candIndex);

    /**
     * 转化码词赋值输入处理结果字符串
     *
     * @param keyData   待转换码词
     * @param candIndex 候选词索引
     * @param inputMode 输入模式，手写时有效
     * @return 处理结果
     */
    public static native int nativeSmartProcessInputKeys(String keyData, int[] candIndex, char inputMode);

    /**
     * 设置调频后的输出顺序
     */
    public static native boolean nativeSmartSetCustomPhrasesPos(int phrasePos);

    /**
     * 获取上屏字符串
     *
     * @param maxLen 最大长度，非0表示限制最大长度返回, 长句时有效
     * @return SmartResult
     */
    public static native SmartResult nativeSmartGetEmitStrings(int maxLen);

    /**
     * 获取上屏按键
     *
     * @param index 索引
     * @return 按键序列
     */
    public static native char[] nativeSmartGetEmitKeys(int index);

    /**
     * 音节分词的更多结果
     *
     * @return 更多结果的个数
     */
    public static native int nativeSmartGetMoreOutputStringCount();

    /**
     * 输出(候选)字(词/句)的个数
     *
     * @param bPrefer 是否首选
     */
    public static native int nativeSmartGetOutputStringCount(boolean bPrefer);

    /**
     * 获取解析后的输入按键
     *
     * @return 输入按键序列
     */
    public static native char[] nativeSmartGetParsedKeys();

    /**
     * 获取系统字典联想
     *
     * @param associWord 上屏字符串
     * @param bTryAsso   try_asso
     * @return 联想的WORD的个数
     */
    public static native int nativeSmartGetWordAssociation(char[] associWord, boolean bTryAsso);

    /**
     * 设置日志文件
     *
     * @param path 日志文件路径
     * @return 是否设置成功
     */
    public static native boolean nativeSmartSetLogFile(String path);

    /**
     * 是否支持一些保留字
     *
     * @param state 是否保留哪些功能
     * @return 设置结果
     */
    public static native int nativeSmartSetReservedStates(int state);

    /*******************************词库相关接口**********************************************/

    /**
     * 加载主词典
     *
     * @param fd     文件句柄
     * @param offset 偏移
     * @param len    长度
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartLoadMainDict(FileDescriptor fd, long offset,
            long len);

    /**
     * 加载组合键词典
     *
     * @param fd     文件句柄
     * @param offset 偏移
     * @param len    长度
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartLoadAuxiDict(FileDescriptor fd, long offset, long len);

    /**
     * 获取组合键个数
     *
     * @return 组合键个数
     */
    public static native int nativeSmartGetCombinationKeysCount();

    /**
     * 获取指定索引的组合键
     *
     * @param index 组合键索引
     * @return 组合键内容
     */
    public static native char[] nativeSmartGetCombinationKeys(int index);

    /**
     * 加载语义和词性词典
     *
     * @param fd     词典文件句柄
     * @param offset 偏移
     * @param len    长度
     * @return 词典信息
     */
    public static native ClassDictInfo nativeSmartLoadInternalClsDict(FileDescriptor fd,
            long offset, long len, boolean importFlag);

    /**
     * 加载外部分类词典
     *
     * @param type 文件路径
     * @return 词典信息
     */
    public static native ClassDictInfo nativeSmartLoadClassDict(String type, boolean importFlag);

    /**
     * 卸载外部分类词典
     *
     * @param type 文件路径
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartDetachClassDict(String type);

    /**
     * 加载自带自定义词典
     *
     * @param fd      文件句柄
     * @param offset  偏移
     * @param len     长度
     * @param grp_pos 定制词典组位置
     * @return 加载结果
     */
    public static native int nativeSmartLoadInternalCustomDict(FileDescriptor fd, long offset,
            long len, int grp_pos, boolean importFlag);

    /**
     * 加载外部自定义词典，比如定制
     *
     * @param type    路径名称
     * @param grp_pos 定制词典组位置
     * @return 加载结果
     */
    public static native int nativeSmartLoadCustomDict(String type, int grp_pos,
            boolean importFlag);

    /**
     * 加载热点词典
     *
     * @param type 类型
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartLoadHotDict(String type);

    /**
     * 加载用户词典
     *
     * @param path 路径名称
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartLoadUserDict(String path);

    /**
     * 保存用户词
     *
     * @param path 保存路径
     * @param maxCnt 最大可保存的用户词数量
     * @return 操作结果
     */
    public static native boolean nativeSmartSaveUserWords(String path, int maxCnt);

    /**
     * 导入用户词
     *
     * @param path 保存路径
     * @return 操作结果
     */
    public static native boolean nativeSmartImportUserDirs(String path);

    /**
     * 导入用户词
     *
     * @param path 保存路径
     * @param maxCnt 最大可保存的用户词数量
     * @return 操作结果
     */
    public static native int nativeSmartImportUserDirs(String path, int maxCnt);

    /**
     * 添加用户码,用于反查
     *
     * @param words 键入的词
     * @param len   键入词语的长度
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartAddUserCode(char[] words, int len);

    /**
     * 添加一个前端用户词条
     *
     * @param buffer 字词的Unicode汉字字符串
     * @param length 字词的大小(单位：word)
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartAddUserWord(char[] buffer, int length);

    /**
     * 删除用户词
     *
     * @param buffer 字词的Unicode汉字字符串
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartDeleteUserWord(char[] buffer, boolean bNeedConfirm);

    /**
     * 清除用户词汇
     *
     * @param userWordFieldIdx 前端用户词条的字典id
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartDeleteUserWords(int userWordFieldIdx);

    /**
     * 获取前端用户词个数
     *
     * @param userWordFieldIdx 前端用户词条的字典id
     * @return 符合条件的前端用户词个数
     */
    public static native int nativeSmartGetUserWordsCount(int userWordFieldIdx);

    /**
     * 获取系统中第i个用户词的内容
     *
     * @param index            用户词索引
     * @param userWordFieldIdx 前端用户词条的字典id
     * @return 词条结点
     */
    public static native char[] nativeSmartGetUserWord(int index, int userWordFieldIdx);

    /**
     * 获取用户词信息
     *
     * @param userWordFieldIdx 词库ID
     * @return EngineWord
     */
    public static native EngineWord nativeSmartGetUserWord(int userWordFieldIdx);

    /**
     * 加载映射词典
     *
     * @param fd     文件句柄
     * @param offset 偏移
     * @param len    长度
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartLoadMapping(FileDescriptor fd, long offset, long len);

    /**
     * 加载普通符号
     *
     * @param fd      文件句柄
     * @param offset  偏移
     * @param len     长度
     * @return true表示成功,否则为false
     */
    public static native boolean nativeSmartLoadSymbols(FileDescriptor fd, long offset, long len);

    /**
     * 查询词信息
     *
     * @param buffer buffer
     * @param bTryPhrase 短语
     * @return 查询结果
     */
    public static native int nativeSmartQueryWordInfo(char[] buffer, boolean bTryPhrase, boolean b);

    /**
     * 快捷短语相关操作
     *
     * @return 当前快捷短语的总个数
     */
    public static native int nativeSmartGetCustomPhraseCnt();

    /**
     * 获取指定位置的快捷短语
     *
     * @param i 要获取的快捷短语ID
     * @return 快捷短语内容
     */
    public static native CustomPhrases nativeSmartGetCustomPhrase(int i);

    /**
     * 增加一条新的快捷短语
     *
     * @param key     增加按键
     * @param content 增加短语内容
     * @param len     短语长度
     * @return true:成功 false:失败
     */
    public static native boolean nativeSmartAddCustomPhrase(char[] key, char[] content, int len);

    /**
     * 删除一条快捷短语
     *
     * @param key     删除按键
     * @param content 删除短语内容
     * @return true:成功 false:失败
     */
    public static native boolean nativeSmartDelCustomPhrase(char[] key, char[] content);

    /**
     * 保存快捷短语至配置文件
     * @param filePath 路径
     * @param maxCnt 最大可保存快捷短语条数
     * @return true:成功 false:失败
     */
    public static native boolean nativeSmartSaveCustomPhrases(String filePath, int maxCnt);

    /**
     * 设置码词转化模式
     *
     * @param codeConvertType 转化参数
     */
    public static native void nativeSmartSetCodeConvertType(int codeConvertType);

    /**
     * 转化码词赋值输入处理结果字符串
     *
     * @param codeConvertType 待转换码词
     * @return 结果字符串
     */
    public static native String nativeSmartUtilChineseConvert(char[] codeConvertType, int i);

    /**
     * 设置模糊音规则
     */
    public static native void nativeSmartSetFuzzyPinyinRules(int i);

    /**
     * 笔画过滤
     */
    public static native int nativeSmartStrokeFilter(int filter);

    /**
     * 转换为可打印词串
     */
    public static native String nativeSmartToVisibleString(char[] buffer);

    /**
     * 汉字转换为拼音
     *
     * @param buffer 字词的Unicode汉字字符串
     * @return 拼音字符串
     */
    public static native String nativeSmartUnicodeToPinyin(char[] buffer);

    /*******************************手写接口*************************************************/

    /**
     * 描述： 汉字手写识别初始化引擎
     *
     * @param fd     词表的文件描述符
     * @param offset 该资源在整个文件中的偏移量
     * @param length 该资源的大小，用于判断是否读取越界
     * @param flag   引擎初始化标志位
     * @return int
     */
    public static native int nativeHcrInit(FileDescriptor fd, long offset, long length, short flag);

    /**
     * 描述： 处理笔迹点
     *
     * @param coor_x      x
     * @param coor_y      y
     * @return int
     */
    public static native int nativeHcrProcessPoints(int coor_x[], int coor_y[]);

    /**
     * 描述： 汉字手写识别
     *
     * @param coor_x      x
     * @param coor_y      y
     * @param sResult     识别结果
     * @return int
     */
    public static native int nativeHcrRecognize(int coor_x[], int coor_y[], short sResult[]);

    /**
     * 描述： 设置手写区域
     *
     * @param left        左
     * @param top         上
     * @param width       宽
     * @param height      高
     * @return int
     */
    public static native int nativeHcrSetWritingArea(int left, int top, int width, int height);

    /**
     * 描述： 更新识别结果
     *
     * @param candPos    CandPos
     * @return int
     */
    public static native int nativeHcrUpdateRecogResult(int candPos);

    /**
     * 描述： 设置识别参数
     *
     * @param paramType   参数类型
     * @param subParam    参数值
     * @return int
     */
    public static native int nativeHcrSetParam(int paramType, int subParam);

    /**
     * 描述： 获取识别参数
     *
     * @return int
     */
    public static native int nativeHcrGetParam(int i);

    /**
     * 描述： 获取笔画边界
     *
     * @param strokeIdx  笔画边界
     */
    public static native int nativeHcrGetStrokeBound(int strokeIdx[]);

    /**
     * 描述： 进入实时手写识别
     *
     * @return 错误码
     */
    public static native int nativeHcrInitRealTimeRecog();

    /**
     * 描述： 退出手写识别
     *
     * @return 错误码
     */
    public static native int nativeHcrExit();

    /**
     * 描述： 退出实时手写识别
     *
     * @return 错误码
     */
    public static native int nativeHcrExitRealTimeRecog();

    /**
     * 描述： 快速手写获取结果
     *
     * @param sResult 识别结果
     */
    public static native int nativeHcrGetRecogResult(short sResult[]);

}
