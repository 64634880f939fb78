package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces;

import com.iflytek.inputmethod.business.inputdecode.impl.engine.EngineWord;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.ClassDictInfo;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.CustomPhrases;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity.SmartResult;

import java.util.Collection;

/**
 * 管理引擎的使用
 * 
 * 
 * 按键输入{@link #processInputKey(char, String) processInputKey},
 * {@link #processInputSingleKey(char) processInputSingleKey},
 * 切换输入模式{@link #setInputMode(int) setInputMode},
 * 自定义快捷键短语{@link #addCustomPhrase(char[], char[], int) addCustomPhrase},
 * 自定义短语{@link #loadCustomPhrases(String, int, boolean) loadCustomPhrases}, {@link #getCustomPhrase(int) getCustomPhrase},
 * {@link #setCustomPhrasesPos(int) setCustomPhrasesPos}, {@link #getCustomPhraseCount() getCustomPhraseCount},
 * {@link #deleteCustomPhrase(char[], char[]) deleteCustomPhrase}, {@link #setChoosePostion(int) setChoosePostion},
 * 
 * 候选词相关 {@link #getCandidateWordByIndex(int) getCandidateWordByIndex},
 * {@link #getCandidateWordsCount(boolean) getCandidateWordsCount}
 * {@link #getMoreCandidateWords() getMoreCandidateWords}, {@link #deleteUserWords(int) deleteUserWords},
 * {@link #getUserWordsCount(int) getUserWordsCount}, {@link #getUserWord(int) getUserWord},
 * {@link #addUserWordToEngine(char[], int) addUserWordToEngine}
 * 
 * 通用词库 {@link #loadUserDictionary() loadUserDictionary},
 * {@link #saveUserWordsToDictionary() saveUserWordsToDictionary},
 * {@link #getCombinationKeys(int) getCombinationKeys}, {@link #getCombinationKeysCount() getCombinationKeysCount}
 */
public interface LocalKeystokeInput {
	/**
	 * 加载默认用户词典，需要调用{@link #saveUserWordsToDictionary()}方法才能保存新加入的词语
	 * 
	 * @return 如果加载词库成功，则返回true;否则返回false.
	 */
	boolean loadUserDictionary();

	/**
	 * 保存所有用户数据，包括自学习、词库调频、联想词频更新
	 */
	void saveUserWordsToDictionary();

	/**
	 * 保存所有用户数据，包括自学习、词库调频、联想词频更新
	 * 
	 * @param dictionaryName
	 *            词库名字
	 * 
	 * @return 保存成功，则返回true;否则返回false.
	 */
	boolean saveUserWordsToDictionary(String dictionaryName);

	/**
	 * 加载默认热词词典
	 * 
	 * @return 加载成功，则返回true;否则返回false.
	 */
	boolean loadHotDictionary();

	/**
	 * 加载自定义短语
	 * 
	 * @param path
	 *            自定义短语名
	 * @param type
	 *            词条类型
	 * @param appendType
	 *            是否叠加标识
	 * 
	 * @return 加载成功，则返回中文数目;否则返回-1
	 */
	int loadCustomPhrases(String path, int type, boolean appendType);

	/**
	 * 获取指定索引的自定义短语{@link CustomPhrases}
	 * 
	 * @param position
	 *            自定义短语索引(可获得自定义短语个数)
	 * 
	 * @return 获取指定索引自定义短语成功，则返回CustomPhrases;否则返回null.
	 */
	CustomPhrases getCustomPhrase(int position);

	/**
	 * 设置游标位置
	 * 
	 * @param position
	 *            游标位置
	 * 
	 * @return 设置游标位置成功，则返回true;不存在或无自定义短语则返回false.
	 */
	boolean setCustomPhrasesPos(int position);

	/**
	 * 得到自定义短语个数
	 * 
	 * @return 自定义短语个数
	 */
	int getCustomPhraseCount();

	/**
	 * 删除指定的自定义短语
	 * 
	 * @param code
	 *            编码
	 * @param word
	 *            候选词
	 * 
	 * @return 删除自定义短语成功，则返回true;否则返回false.
	 * 
	 */
	boolean deleteCustomPhrase(char[] code, char[] word);

	/**
	 * 用户添加自定义短语
	 * 
	 * @param code
	 *            编码
	 * @param word
	 *            编码相对应的候选词
	 * @param manualOrAuto
	 *            自动添加(0)和手动添加(1)
	 * 
	 * @return 用户自定义短语添加成功，则返回true;加入失败，则返回false.
	 */
	boolean addCustomPhrase(char[] code, char[] word, int manualOrAuto);

	/**
	 * 保存用户自定义短语
	 * 
	 * @param path
	 *            自定义短语名
	 * @param type
	 *            词条类型
	 * 
	 * @return 保存成功，则返回true;否则返回false.
	 */
	boolean saveCustomPhrases(String path, int type);

	/**
	 * 保存用户自定义短语
	 * 
	 * @return 保存成功，则返回true;否则返回false.
	 */
	boolean saveCustomPhrases();

	/**
	 * 删除用户词条 （包括词库、云词条、自学习词条）
	 * 
	 * @param key
	 *            要删除的词条
	 * @param picked
	 *            是否选词后自动删除
	 * 
	 * @return 删除成功,返回true;删除失败，返回false.
	 */
	boolean deleteUserWord(char[] key, boolean picked);

	/**
	 * 清空所有或指定类型的用户词条
	 * 
	 * @param dictType
	 *            用户词条类型, 0是用户词库， 1是自学习词库, 2是临时词库
	 * 
	 * @return 清空成功，则返回true;否则返回false.
	 */
	boolean deleteUserWords(int dictType);

	/**
	 * 得到指定类型用户词条数目
	 * 
	 * @param type
	 *            用户词条类型, 0是用户词库， 1是自学习词库, 2是临时词库
	 * 
	 * @return 用户词条数目
	 */
	int getUserWordsCount(int type);

	/**
	 * 获取指定位置指定类型的用户词条{@link #getUserWordsCount(int)}
	 * 
	 * @param index
	 *            用户词条位置
	 * @param type
	 *            用户词条类型, 0是用户词库， 1是自学习词库, 2是临时词库
	 * 
	 * @return 获取指定用户词条成功，则返回用户词条;否则返回null.
	 */
	String getUserWord(int index, int type);

	/**
	 * 获取联想词实体
	 * 
	 * @param index
	 *            位置索引设置候选词
	 * 
	 * @return 如果能从联想词队列中获取联想词条实体，则返回这个实体对象；联想词溢出则返回null
	 */
	EngineWord getUserWord(int index);

	/**
	 * 根据词句和类型添加用户词条到联想词队列
	 * 
	 * @param word
	 *            用户词条
	 * @param frequence
	 *            词条使用频率
	 */
	boolean addUserWordToEngine(char[] word, int frequence);

	/**
	 * 批量导入或导出指定班级的用户词库， 每一行代表一个词条，每行含有两个以运格隔开的字符串，分别是词频和词语
	 * 
	 * @param filename
	 *            用户词库名
	 * @param level
	 *            0是导入，1是导出
	 * 
	 * @return 导入导出成功，则返回具体导入成功数目；否则返回-1
	 */
	int importUserWords(String filename, int level);

	/**
	 * 批量导入或导出班刊的用户词库， 每一行代表一个词条，每行含有两个以运格隔开的字符串，分别是词频和词语
	 * 
	 * @param filename
	 *            词库名
	 * @param level
	 *            0是导入，1是导出
	 * 
	 * @return 导入导出成功，则返回true;否则返回false.
	 */
	boolean saveUserWords(String filename, int level);

	/**
	 * 初始化引擎
	 * 
	 */
	void initialize();

	/**
	 * 释放引擎
	 * 
	 */
	void releaseSmartEngine();

	/**
	 * 加载班刊词库
	 * 
	 * @param filename
	 *            词库名
	 * @param type
	 *            是否是手动模式
	 * 
	 * @return 加载班刊词库成功，则返回{@link ClassDictInfo}实体;否则返回null.
	 */

	ClassDictInfo loadClassDict(String filename, boolean type);

	/**
	 * 卸载班刊词库
	 * 
	 * @param filename
	 *            词库名
	 * 
	 * @return 如果卸载词库成功，则返回true;否则返回false.
	 */

	boolean unloadClassDict(String filename);

	/**
	 * 获取班刊词库的信息
	 * 
	 * @param filename
	 *            词库名
	 * @param type
	 *            是否是手动模式
	 * 
	 * @return 获取班刊词库的信息，则返回{@link ClassDictInfo}实体，否则返回null.
	 */
	ClassDictInfo getClassDictInfo(String filename, boolean type);

	/**
	 * 返回已经加载的班刊词库信息
	 * 
	 * @return 返回已经加载的班刊词库信息
	 */
	Collection<ClassDictInfo> getLoadedClassDictList();

	/**
	 * 返回候选词数目
	 * 
	 * @param isComposition
	 *            是否合成
	 * 
	 * @return 返回候选词数目.
	 */
	int getCandidateWordsCount(boolean isComposition);

	/**
	 * 返回词条属性
	 * 
	 * @param phrase
	 *            词条
	 * @param isFuzzy
	 *            是否模糊音标志
	 * @param isSymbol
	 *            是否符号输入
	 * 
	 * @return 属性
	 */
	int queryWordInfo(char[] phrase, boolean isFuzzy, boolean isSymbol);

	/**
	 * 用户使用小键盘输入编码
	 * 
	 * @param phrase
	 *            要转换的词条
	 * @param start
	 *            插入的位置
	 */
	boolean addUserCodeToEngine(char[] phrase, int start);

	/**
	 * 设置模糊规则
	 * 
	 * @param value
	 *            模糊规则值
	 */
	void setFuzzyRules(int value);

	/**
	 * 根据当前输入法状态，智能选择合适的检索词库, 同时保存当前输入法状态，以便重置
	 * 
	 * @param type
	 *            传递OperationTypeInfo中的常量，由OperationTypeInfo.inputType确定闭集合和开集合
	 * 
	 */
	void resetKeyProcessing(int type);

	/**
	 * 切换至编码模式或者智能模式
	 * 
	 * @param mode
	 *            输入模式
	 * 
	 * @return 智能模式返回true 编码模式返回false
	 */
	boolean setInputMode(int mode);

	/**
	 * 为聚合混搜场景设置模糊规则
	 * 
	 * @param fuzzyFlag
	 *            模糊规则
	 * 
	 * @return 设置后的模糊规则
	 */
	int setSmartStrokeFilter(int fuzzyFlag);

	/**
	 * 简繁转换
	 * 
	 * @param inputCode
	 *            待转换的字符
	 * @param resCode
	 *            简体还是繁体；
	 * @return 转化后的字符串
	 */
	String convertChinese(char[] inputCode, int resCode);

	/**
	 * 设置当前转换模式
	 * 
	 * @param resCode
	 *            简体还是繁体；
	 */
	void setCodeConvertType(int resCode);

	/**
	 * 对输入的汉字串进行注音
	 * 
	 * @param inputCode
	 *            汉字串
	 * 
	 * @return 注音结果
	 */

	String convertPinyin(char[] inputCode);

	/**
	 * 根据首选词句选择首选查询词句
	 * 
	 * @param pos
	 *            选择词句的标号
	 */
	void setChoosePostion(int pos);

	/**
	 * 获取指定索引的候选词
	 * 
	 * @param index
	 *            候选词索引
	 * @return 候选词结果
	 */
	SmartResult getCandidateWordByIndex(int index);

	/**
	 * Candidate call, listed with getCandidateWordByIndex and getCandidateWordsCount in the type
	 * comment. It asks for candidates past those already fetched. What the returned int means is
	 * set by the implementation.
	 */
	int getMoreCandidateWords();

	/**
	 * Single-key form of processInputKey. It takes no context string, so no surrounding text
	 * reaches the engine with the key.
	 */
	int processInputSingleKey(char key);

	/**
	 * Count for the combination-key list. The type comment lists it beside getCombinationKeys,
	 * which reads that list by index.
	 */
	int getCombinationKeysCount();

	/**
	 * Reads the combination-key list by index; see getCombinationKeysCount.
	 */
	String getCombinationKeys(int index);

	/**
	 * Takes the same kind of index as getCombinationKeys but returns a separate string for it.
	 */
	String getCombinationString(int index);

	/**
	 * 处理特殊字符
	 */
	public int processInputKey(char key, String context);

	/**
	 * 获得npredict的结果还是正常输入的结果
	 * 
	 * @return 词条个数
	 */
	int getPredictWordsCount(char[] codes, boolean isCloud);

	/**
	 * Returns the decoded keys as a char array, like the char[] parameters used elsewhere in this
	 * interface.
	 */
	char[] getDecodedKeys();
}
