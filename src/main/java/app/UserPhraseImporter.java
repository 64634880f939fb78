/*
 * Imports user phrase groups from a GBK CSV file in either of two header layouts and hands the new
 * groups and phrases to a subclass to save. importFromFile first calls prepareGroups so the
 * subclass can seed groupCount and groupSortIndex. checkHeader then picks the group and content
 * columns, rows are grouped by name, and saveGroups stores everything in one call. It returns 0 on
 * success, 1002 when preparation fails, 1005 for an unknown header, 1001, 1003 or 1007 for open,
 * read or other errors, 1000 when saving fails, and 1006 when rows were cut or skipped.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

public abstract class UserPhraseImporter
{
    protected Context context;
    protected UserPhraseStore phraseManager;

    /**
     * Set by prepareGroups; it names the default group and is raised for each new group.
     */
    protected int groupSortIndex;
    /**
     * Groups counted toward the limit of 20; set by prepareGroups and raised for each new group.
     */
    protected int groupCount;

    /**
     * Column positions chosen by checkHeader; they stay 0 until a header matches, so checkHeader
     * must run before rows are read.
     */
    private int groupColumn;
    private int contentColumn;

    public UserPhraseImporter(Context context, UserPhraseStore phraseManager)
    {
        this.context = context;
        this.phraseManager = phraseManager;
    }

    public int importFromFile(String fileName)
    {
        int result = 0;

        if (prepareGroups()) {

            ArrayList<UserGroupItem> groupItems = new ArrayList<UserGroupItem>();
            ArrayList<NewUserPhraseData> phrases = new ArrayList<NewUserPhraseData>();

            UserGroupItem groupItem = null;
            String group = null;
            String content = null;
            int contentIndex = 0;
            int groupIndex;
            boolean truncate = false;
            // Built once before reading, so every row with a blank group lands in one group; for
            // example it is 分组5 when groupSortIndex is 5.
            final String defaultGroupName = "分组" + groupSortIndex;

            // New groups get random IDs, which their phrases carry as the parent link.
            Random rand = new Random(System.currentTimeMillis());

            FileInputStream fis = null;
            CsvReader reader = null;
            try {
                fis = new FileInputStream(fileName);
                reader = new CsvReader(fis, Charset.forName("GBK"));

                try {
                    reader.readHeaderRow();

                    String header = reader.getHeader();
                    if (checkHeader(header)) {

                        // Both maps are keyed by String.hashCode of the full group name: map holds
                        // the group item, and indexMap holds the next sort index for that group's
                        // phrases.
                        TreeMap<Integer, UserGroupItem> map = new TreeMap<Integer, UserGroupItem>();
                        TreeMap<Integer, Integer> indexMap = new TreeMap<Integer, Integer>();

                        while (reader.hasNextRow()) {
                            content = reader.getField(contentColumn);
                            group = reader.getField(groupColumn);

                            // Content longer than 2000 characters is cut to 2000 and flagged, so a
                            // successful save reports 1006.
                            if (!TextUtils.isEmpty(content) && content.length() > 2000) {
                                content = content.substring(0, 2000);
                                truncate = true;
                            }

                            if (TextUtils.isEmpty(group)) {
                                group = defaultGroupName;
                            }

                            Integer groupHash = group.hashCode();

                            if (map.containsKey(groupHash)) {
                                // 获取已有的分组
                                groupItem = map.get(groupHash);
                                groupIndex = indexMap.get(groupHash);

                                // A group takes at most 100 rows. The row that creates it gets
                                // index 0, later rows get 1 to 99 and raise the stored count, and
                                // from the 101st row on the row is dropped. Rows with empty
                                // content also use up an index.
                                if (groupIndex < 100) {
                                    indexMap.put(groupHash, groupIndex + 1);
                                    contentIndex = groupIndex;
                                } else {
                                    groupItem = null;
                                    truncate = true;
                                }
                            } else {
                                // 新建一个分组
                                if (groupCount < 20) {
                                    groupItem = new UserGroupItem();
                                    // The name is cut to 10 characters after the hash key was
                                    // taken, so rows are still grouped by their full name.
                                    if (group.length() > 10) {
                                        group = group.substring(0, 10);
                                    }
                                    groupItem.name = group;
                                    groupItem.index = rand.nextInt();
                                    groupItem.mType = -2;
                                    groupItem.setStatus(1);
                                    groupItems.add(groupItem);

                                    map.put(groupHash, groupItem);
                                    indexMap.put(groupHash, 1);

                                    groupSortIndex++;
                                    groupCount++;

                                    contentIndex = 0;
                                } else {
                                    truncate = true;
                                    break;
                                }
                            }

                            // Rows past a group's 100-row limit arrive here with no group and are
                            // skipped.
                            if(groupItem == null) {
                                continue;
                            }

                            // An empty content still creates the group, or uses up one of its
                            // indexes, but adds no phrase.
                            if (TextUtils.isEmpty(content)) {
                                continue;
                            }

                            NewUserPhraseData info = new NewUserPhraseData();
                            info.setContent(content);
                            info.setSortIndex(contentIndex);
                            info.setParent(groupItem.index);
                            info.setStatus(1);
                            phrases.add(info);
                        }// end of while

                    } else {
                        result = 1005;
                    }

                } catch (IOException e) {
                    result = 1003;
                } catch (Exception e) {
                    result = 1007;
                }

                // Saving runs even after a header mismatch or a read error, so rows read so far
                // are stored. A failed save turns any code into 1000, and a successful save with
                // truncation gives 1006.
                if (saveGroups(groupItems, phrases)) {
                    if (truncate) {
                        result = 1006;
                    }
                } else {
                    result = 1000;
                }
            } catch (FileNotFoundException e) {
                result = 1001;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {

                    }
                }
                if (reader != null) {
                    reader.close();
                }
            }
        } else {
            result = 1002;
        }

        return result;
    }

    /**
     * Returns false to abort with 1002; otherwise it sets groupCount and groupSortIndex for this
     * import.
     */
    protected abstract boolean prepareGroups();

    /**
     * Receives only the newly built groups and phrases and returns whether storing them succeeded.
     */
    protected abstract boolean saveGroups(ArrayList<UserGroupItem> groupItems, ArrayList<NewUserPhraseData> phrases);

    /**
     * 检查CSV文件的首行是否是导入需要的文字
     *
     * @param header 首行
     * @return true首行正确，false不正确
     */
    public boolean checkHeader(String header)
    {
        if (!TextUtils.isEmpty(header)) {

            // The quick phrase layout is tested first and reads the group from column 2 and the
            // content from column 1. The exported layout reads columns 0 and 1, matching the rows
            // UserPhraseExporter writes.
            if (header.contains(context.getString(StringRes3.quick_phrase_header1))
                    && header.contains(context.getString(StringRes3.quick_phrase_header2))
                    && header.contains(context.getString(StringRes3.quick_phrase_header3))) {

                groupColumn = 2;
                contentColumn = 1;

                return true;

            } else if (header.contains(context.getString(StringRes3.user_phrase_menu_export_group_title))
                    && header.contains(context.getString(StringRes3.user_phrase_menu_export_content_title))) {

                groupColumn = 0;
                contentColumn = 1;

                return true;
            }
        }
        return false;
    }

}
