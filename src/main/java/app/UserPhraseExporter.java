/*
 * Writes every stored group and its phrases to a GBK CSV file, one row per phrase. The header row
 * uses the exported layout that checkHeader accepts, so the inherited import path can read the
 * file back. The inherited hooks shape that import: prepareGroups counts existing groups toward
 * the limit and continues their sort numbering, and saveGroups calls saveAll with false.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 将所有分组及其短语导出为一个CSV文件
 */
public class UserPhraseExporter extends UserPhraseImporter
{

    public UserPhraseExporter(Context context, UserPhraseStore phraseManager)
    {
        super(context, phraseManager);
    }

    /**
     * Returns 0 on success, 1002 when the store gives no group list, 1003 on an I/O error while
     * writing or closing, and 1007 on any other exception.
     */
    public int exportCsv(String fileName)
    {
        int result = 1002;

        List<UserGroupItem> groupItems = phraseManager.getGroups();
        List<NewUserPhraseData> phraseList = phraseManager.getAllPhrases();

        if (groupItems != null) {
            CsvWriter csvWriter = null;

            try {
                csvWriter = new CsvWriter(fileName, ',', Charset.forName("GBK"));
                final String[] headers = new String[] {
                        context.getString(StringRes3.user_phrase_menu_export_group_title),
                        context.getString(StringRes3.user_phrase_menu_export_content_title)
                };
                csvWriter.writeRow(headers, true);

                for (int i = 0; i < groupItems.size(); i++) {
                    UserGroupItem groupItem = groupItems.get(i);
                    // A phrase belongs to a group when its parent equals the group's index.
                    List<NewUserPhraseData> childList = findChildren(phraseList, groupItem.index);
                    // A group with no phrases still gets one row with empty content, so its name
                    // survives a round trip; on import the group is created but gets no phrase.
                    if (childList == null || childList.isEmpty()) {
                        final String[] line = new String[] {groupItem.name, ""};
                        csvWriter.writeRow(line, true);
                    } else {
                        for (int j = 0; j < childList.size(); j++) {
                            final String[] line = new String[] {groupItem.name, childList.get(j).getContent()};
                            csvWriter.writeRow(line, true);
                        }
                    }
                }

                result = 0;
            } catch (IOException e) {
                result = 1003;
            } catch (Exception e) {
                result = 1007;
            } finally {
                if (csvWriter != null) {
                    try {
                        csvWriter.close();
                    } catch (IOException e) {
                        // A close failure only replaces a success code, so an earlier error code
                        // is kept.
                        if (result == 0) {
                            result = 1003;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Scans the whole list for each group; returns null when there are no phrases at all, which
     * exportCsv treats like an empty group.
     */
    private List<NewUserPhraseData> findChildren(List<NewUserPhraseData> phraseList, int parentIndex)
    {
        List<NewUserPhraseData> array = null;

        if (phraseList != null && !phraseList.isEmpty()) {
            array = new ArrayList<NewUserPhraseData>();
            for (NewUserPhraseData info : phraseList) {
                if (parentIndex == info.getParent()) {
                    array.add(info);
                }
            }
        }

        return array;
    }

    @Override
    protected boolean prepareGroups()
    {
        // Takes the largest mSortIndex, starting from the field's current value (0 on a new
        // object), plus one. For example, sort indexes 1, 4 and 2 give groupSortIndex 5 and
        // groupCount 3, leaving room for 17 new groups.
        List<UserGroupItem> groupItems = phraseManager.getGroups();
        if (groupItems != null) {
            groupCount = groupItems.size();
            for (int i = 0; i < groupCount; i++) {
                if (groupSortIndex < groupItems.get(i).mSortIndex) {
                    groupSortIndex = groupItems.get(i).mSortIndex;
                }
            }
            groupSortIndex++;
            return true;
        }
        // A null group list makes the import stop with 1002.
        return false;
    }

    @Override
    protected boolean saveGroups(ArrayList<UserGroupItem> groupItems, ArrayList<NewUserPhraseData> phrases)
    {
        return phraseManager.saveAll(groupItems, phrases, false);
    }

}
