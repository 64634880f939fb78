package app;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户短语读写接口，实现此接口和{@link UserPhraseImporter2}通信
 * 
 */
public interface UserPhraseStore
{
    /**
     * 获取全量的分组
     * 
     * @return
     */
    List<UserGroupItem> getGroups();

    /**
     * 获取全量的短语数据
     * 
     * @return
     */
    List<NewUserPhraseData> getAllPhrases();

    /**
     * 保存分组信息和短语信息
     * 
     * @param groups
     * @param phrases
     * @param compareNeeded 是否需要比较更新时间
     * @return
     */
    boolean saveAll(ArrayList<UserGroupItem> groups, ArrayList<NewUserPhraseData> phrases, final boolean compareNeeded);
}
