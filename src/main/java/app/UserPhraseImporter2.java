/*
 * Imports and exports user phrase groups as JSON shaped like
 * {"version":"1.0","groups":[{"name":...,"contents":[...]}]}. importFromFile first has the
 * subclass's loadGroups fill groups and groupNames from the store. It then reads the file, merges
 * texts into existing groups with the same name while skipping texts already present, and appends
 * new groups up to 20 groups in total. The additions are passed to saveToStore. exportToFile reads
 * the store directly. Results are numeric codes: 0 success or nothing to do, 1000 saveToStore
 * failed, 1002 loadGroups failed, 1003 write failed, 1005 wrong version, 1006 saved with truncated
 * texts, 1007 empty or malformed input.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户短语导入工具，根据{@link UserPhraseStore}实例读写用户短语
 * 
 */
public abstract class UserPhraseImporter2
{
    protected ArrayList<UserGroupItem> groups;
    protected ArrayList<String> groupNames;
    protected int groupCount = 0;
    protected UserPhraseStore store;
    private Context context;

    /**
     * 
     * @param store 用户短语存储器
     */
    public UserPhraseImporter2(Context context, UserPhraseStore store)
    {
        this.context = context;
        this.store = store;
    }

    /**
     * 尝试从文件path中读取用户短语
     */
    public int importFromFile(String filePath)
    {
        // Must run first: the duplicate checks, default names and the group limit all read what
        // loadGroups filled.
        if (!loadGroups())
        {
            return 1002;
        }
        // A subclass may leave the lists null. Empty lists stand in so the loops below work.
        if (groups == null)
        {
            groups = new ArrayList<UserGroupItem>();
        }
        if (groupNames == null)
        {
            groupNames = new ArrayList<String>();
        }
        try
        {
            String jsonStr = FileUtils.readStringFromFile(new File(filePath));
            // 输入的短语文件为空
            if (TextUtils.isEmpty(jsonStr))
            {
                return 1007;
            }
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A missing version key throws and ends with 1007. Only the exact string "1.0" passes,
            // so "1.00" gives 1005.
            String version = jsonObj.getString("version");
            // 输入的短语文件版本有问题
            if (TextUtils.isEmpty(version) || !version.equals("1.0"))
            {
                return 1005;
            }
            // This local array hides the field. The code below uses this.groups for the groups
            // already stored.
            JSONArray groups = jsonObj.getJSONArray("groups");
            ArrayList<UserGroupItem> importGroupList = null;
            ArrayList<UserGroupItem> addGroupList = null;
            ArrayList<NewUserPhraseData> addPhrasesList = null;
            boolean isPhraseExceedRemained = false;
            // 无分组数据
            if (groups == null)
            {
                // getJSONArray throws rather than returning null when "groups" is absent, so that
                // case ends with 1007. An empty array returns 0 without saving.
                return 0;
            }
            int len = groups.length();
            // 无分组数据
            if (len <= 0)
            {
                return 0;
            } else
            {
                importGroupList = new ArrayList<UserGroupItem>();
                addGroupList = new ArrayList<UserGroupItem>();
                addPhrasesList = new ArrayList<NewUserPhraseData>();

                // The next number to try when building a default name for an unnamed group.
                int defaultGroupIndex = 1;
                Random random = new Random(System.currentTimeMillis());
                String defaultName = context.getResources().getString(StringRes3.user_phrase_default_group_name);
                for (int i = 0; i < len; i++)
                {
                    JSONObject gobj = groups.getJSONObject(i);
                    if (gobj == null)
                    {
                        continue;
                    }
                    String gname = gobj.getString("name");
                    // A missing name or contents key throws and aborts the whole import with 1007,
                    // so nothing from the file is saved.
                    JSONArray contents = gobj.getJSONArray("contents");
                    // 无短语内容
                    if (contents == null || contents.length() <= 0)
                    {
                        // Groups with no texts are skipped entirely.
                        continue;
                    }
                    int tlen = contents.length();
                    // 填充默认组名
                    if (TextUtils.isEmpty(gname))
                    {
                        // Tries up to 21 numbers, checking only the names loaded from the store.
                        // For example, with no stored names, the first unnamed group becomes 分组1
                        // and the counter moves to 2.
                        for (int g = defaultGroupIndex; g <= defaultGroupIndex + 20; g++)
                        {
                            String candidate = "分组" + g;
                            if (!groupNames.contains(candidate))
                            {
                                gname = candidate;
                                defaultGroupIndex++;
                                break;
                            }
                        }
                    }
                    // If every candidate name is taken, the localized default group name is used.
                    if (TextUtils.isEmpty(gname))
                    {
                        gname = defaultName;
                    }
                    // Names are cut to their first 10 characters, so a 12-character name keeps 10.
                    if (gname.length() > 10)
                    {
                        gname = gname.substring(0, 10);
                    }
                    UserGroupItem groupItem = new UserGroupItem();
                    groupItem.name = gname;
                    // Only the first group in the file, and only when it is named 最近, gets index 0
                    // and a negative current time. Every other group gets a random index.
                    if (i == 0 && gname.equals("最近"))// 标识最近群组
                    {
                        groupItem.index = 0;
                        groupItem.setTime(-System.currentTimeMillis());
                    } else
                    {
                        groupItem.index = random.nextInt();
                    }
                    groupItem.mType = -1;
                    groupItem.setStatus(1);

                    // ///////////////
                    // ////////短语内容
                    int maxPhraseCount = 100;
                    String content;
                    ArrayList<NewUserPhraseData> userPhrases = new ArrayList<NewUserPhraseData>();
                    for (int t = 0; t < tlen; t++)
                    {
                        content = contents.getString(t);
                        if (!TextUtils.isEmpty(content))
                        {
                            if (userPhrases.size() >= maxPhraseCount)
                            {
                                break;
                            }
                            // Texts longer than 2000 characters are cut to 2000, and the import
                            // then reports 1006 once the save succeeds.
                            if (content.length() > 2000)
                            {
                                content = content.substring(0, 2000);
                                isPhraseExceedRemained = true;
                            }
                            // The sort index is the text's position in "contents", counting
                            // skipped empty texts. For example, ["a","","b"] gives sort indexes 0
                            // and 2.
                            NewUserPhraseData data = buildPhraseData(content, t, groupItem.index);
                            userPhrases.add(data);
                        }
                    }
                    groupItem.setUserPhraseData(userPhrases);

                    importGroupList.add(groupItem);
                }

                // 去除已经存在的用户短语
                int count;
                // For each stored group with a name, the first imported group with the same name
                // has its texts merged in. That imported group is then removed, so it is not added
                // again as a new group.
                for (int i = 0; i < this.groups.size(); i++)
                {
                    UserGroupItem tGroup = this.groups.get(i);
                    String gname = tGroup.name;
                    if (TextUtils.isEmpty(gname))
                    {
                        continue;
                    }
                    for (int j = 0; j < importGroupList.size(); j++)
                    {
                        // 比较组名称是否相同
                        if (importGroupList.get(j) == null || TextUtils.isEmpty(importGroupList.get(j).name))
                        {
                            continue;
                        }
                        if (StringUtils.isEquals(gname, importGroupList.get(j).name))
                        {
                            ArrayList<NewUserPhraseData> tUserPhrases = tGroup.getUserPhraseDatas();
                            ArrayList<NewUserPhraseData> phraseList = importGroupList.get(j).getUserPhraseDatas();
                            if (tUserPhrases != null && phraseList != null)
                            {
                                // The count starts at the stored group's phrase count, and merging
                                // stops at 100. For example, with 98 stored phrases at most 2 are
                                // added.
                                count = tUserPhrases.size();
                                boolean isExist;
                                for (int t = 0, max_size = phraseList.size(); t < max_size; t++)
                                {
                                    if (count >= 100)
                                    {
                                        break;
                                    }
                                    String content = phraseList.get(t).getContent();
                                    // 检查重复短语
                                    isExist = true;
                                    for (int n = 0; n < tUserPhrases.size(); n++)
                                    {
                                        if (tUserPhrases.get(n) == null || TextUtils.isEmpty(tUserPhrases.get(n).getContent()))
                                        {
                                            continue;
                                        }
                                        if (StringUtils.isEquals(content, tUserPhrases.get(n).getContent()))
                                        {
                                            isExist = false;
                                            break;
                                        }
                                    }
                                    if (isExist)
                                    {
                                        count++;
                                        NewUserPhraseData uphrase = phraseList.get(t);
                                        // A merged text moves to the stored group's index and is
                                        // numbered after the existing phrases. For example, with 3
                                        // stored phrases the new ones get 4, 5, and so on.
                                        uphrase.setParent(tGroup.index);
                                        uphrase.setSortIndex(count);
                                        addPhrasesList.add(uphrase);
                                    }
                                }
                            }
                            // 防止分组名称重复，清理掉相同组名字，不影响当前导入
                            importGroupList.remove(j);
                            break;
                        }
                    }
                }

                // 添加组
                count = this.groups.size();

                for (int i = 0, max_count = importGroupList.size(); i < max_count; i++)
                {
                    if (count >= 20)
                    {
                        break;
                    }
                    addGroupList.add(importGroupList.get(i));

                    // 添加新分组成功，添加新分组下面的短语
                    ArrayList<NewUserPhraseData> tmpList = importGroupList.get(i).getUserPhraseDatas();
                    if (tmpList != null)
                    {
                        addPhrasesList.addAll(tmpList);
                    }
                    count++;
                }

                // 没有要添加的短语
                if (addPhrasesList != null && addPhrasesList.isEmpty())
                {
                    return 0;
                }

                // 保存到存储器
                if (!saveToStore(addGroupList, addPhrasesList))
                {
                    return 1000;
                }
                if (isPhraseExceedRemained)
                {
                    // Truncation is reported only after a successful save.
                    return 1006;
                }
                return 0;
            }
        } catch (JSONException e)
        {
        }
        // Reached only after a JSONException.
        return 1007;
    }

    private NewUserPhraseData buildPhraseData(String content, int sortIndex, int groupIndex)
    {
        NewUserPhraseData data = new NewUserPhraseData();
        data.setContent(content);
        data.setSortIndex(sortIndex);
        data.setParent(groupIndex);
        // Status 1 is the same value given to new groups during import.
        data.setStatus(1);
        return data;
    }

    /*
     * 导出用户短语到文件
     */
    public int exportToFile(String filePath)
    {
        try
        {
            // Reads from the store rather than from the groups field, so loadGroups is not needed
            // before exporting.
            List<UserGroupItem> groupList = store.getGroups();
            List<NewUserPhraseData> phraseList = store.getAllPhrases();
            if (groupList == null || phraseList == null)
            {
                // If the store returns a null list, nothing is written and the result is 0.
                return 0;
            }
            JSONObject root = new JSONObject();
            // 版本
            root.put("version", "1.0");
            // 用户分组
            JSONArray groupArray = new JSONArray();
            for (int i = 0; i < groupList.size(); i++)
            {
                UserGroupItem item = groupList.get(i);
                if (item == null)
                {
                    continue;
                }
                JSONObject groupItem = new JSONObject();
                if (!TextUtils.isEmpty(item.name))
                {
                    groupItem.put("name", item.name);
                } else
                {
                    // An empty name is written as "", so on a later import the group gets a
                    // default 分组 name.
                    groupItem.put("name", "");
                }
                JSONArray phrasesArray = new JSONArray();
                for (int j = 0; j < phraseList.size(); j++)
                {
                    NewUserPhraseData phrase = phraseList.get(j);
                    if (phrase == null)
                    {
                        continue;
                    }
                    // Phrases are written in the store's list order rather than by sort index, and
                    // empty texts are left out. A group with no matching phrases is written with
                    // an empty contents array, which importFromFile then skips.
                    if (phrase.getParent() != item.index || TextUtils.isEmpty(phrase.getContent()))
                    {
                        continue;
                    }

                    phrasesArray.put(phrase.getContent());
                }
                groupItem.put("contents", phrasesArray);
                groupArray.put(groupItem);
            }
            root.put("groups", groupArray);
            // 创建文件
            String file = root.toString();
            if (!FileUtils.writeStringToFile(file, filePath, true, false))
            {
                // Reported as 1003 when writeStringToFile returns false.
                return 1003;
            }
            return 0;
        } catch (JSONException e)
        {
        }
        return 1007;
    }

    /**
     * Returning false makes importFromFile give 1000.
     */
    protected abstract boolean saveToStore(ArrayList<UserGroupItem> groups, ArrayList<NewUserPhraseData> userPhrases);

    /**
     * Must fill groups and groupNames from storage. Returning false makes importFromFile give
     * 1002.
     */
    protected abstract boolean loadGroups();
}
