/*
 * Reads and writes user phrases as UTF-8 INI-style text: a [name] line starts a group, key=value
 * lines add phrases to the latest group, and # lines are comments. importIni builds all groups and
 * phrases first and saves them with one saveAll call with true. exportIni writes the store's
 * groups in order, each phrase as sortIndex=content. Both return 0 on success and 1001, 1003 or
 * 1007 for not-found, I/O or other errors; import also returns 1000 when saving fails and 1006
 * when input was cut or skipped.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class UserPhraseIniFile
{

    private UserPhraseStore phraseManager;
    private Context context;

    public UserPhraseIniFile(Context context, UserPhraseStore phraseManager)
    {
        this.context = context;
        this.phraseManager = phraseManager;
    }

    /**
     * Limits are 20 groups, 100 phrases per group, 10 characters per group name and 2000 per
     * phrase; anything past them is dropped or cut and sets truncate.
     */
    public int importIni(String fileName)
    {
        int result = 0;

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;

        try {
            fis = new FileInputStream(fileName);
            isr = new InputStreamReader(fis, Charset.forName("utf-8"));
            reader = new BufferedReader(isr);

            String line;
            UserGroupItem groupItem = null;
            int groupSortIndex = 0;
            int phraseSortIndex = 0;
            boolean truncate = false;
            boolean first = true;

            ArrayList<UserGroupItem> groupItems = new ArrayList<UserGroupItem>();
            ArrayList<NewUserPhraseData> phrases = new ArrayList<NewUserPhraseData>();

            final String defaultGroupName = context.getResources().getString(StringRes3.user_phrase_default_group_name);

            NewUserPhraseData item = null;

            line = reader.readLine();
            while (line != null) {
                // Lines are trimmed first, so indented sections and comments still match.
                line = line.trim();
                if (first) {
                    // 去掉UTF-8的BOM
                    if (line.startsWith("\uFEFF")) {
                        line = line.substring(1);
                    }
                    first = false;
                }
                if (line.startsWith("#")) {

                    // 丢弃注释行

                } else if (line.startsWith("[") && line.endsWith("]")) {

                    // Sections after the 20th are skipped and only set truncate.
                    if (groupSortIndex < 20) {

                        // The brackets are stripped; for example [Work] gives the name Work.
                        line = line.substring(1, line.length() - 1);

                        groupItem = new UserGroupItem();
                        // An empty [] gets the resource default name when it is the first group
                        // and 分组n otherwise; for example the third group becomes 分组2.
                        if (TextUtils.isEmpty(line)) {
                            if (groupSortIndex == 0) {
                                groupItem.name = defaultGroupName;
                            } else {
                                groupItem.name = "分组" + groupSortIndex;
                            }
                        } else {
                            if (line.length() > 10) {
                                line = line.substring(0, 10);
                            }
                            groupItem.name = line;
                        }
                        // The group index is its position, 0 to 19, and phrases link to it through
                        // setParent.
                        groupItem.index = groupSortIndex;
                        groupItem.mType = -1;
                        groupItem.setStatus(1);
                        groupItems.add(groupItem);

                        groupSortIndex++;
                        // 新分组的短语排序从0开始
                        phraseSortIndex = 0;
                    } else {
                        truncate = true;
                    }

                } else if (line.contains("=")) {
                    // 丢弃没有分组前的短语
                    if (groupItem != null) {
                        if (phraseSortIndex < 100) {
                            // Splits at the first =, so 3=a=b gives key 3 and content a=b. The key
                            // only has to be non-empty, because the sort index comes from line
                            // order.
                            int split = line.indexOf("=");
                            String index = line.substring(0, split).trim();
                            line = line.substring(split + 1).trim();

                            // A line such as =text has an empty key and is skipped without setting
                            // truncate.
                            if (index.length() > 0) {
                                item = new NewUserPhraseData();

                                if (line.length() > 2000) {
                                    line = line.substring(0, 2000);
                                    truncate = true;
                                }

                                item.setContent(line);
                                item.setSortIndex(phraseSortIndex++);
                                item.setParent(groupItem.index);
                                item.setStatus(1);
                                phrases.add(item);
                            }
                        } else {
                            truncate = true;
                        }
                    }

                }

                line = reader.readLine();
            }// end of while

            // If reading failed partway, nothing is saved, because the exception skips this call.
            if (phraseManager.saveAll(groupItems, phrases, true)) {
                if (truncate) {
                    result = 1006;
                }
            } else {
                result = 1000;
            }

        } catch (FileNotFoundException e) {
            result = 1001;
        } catch (IOException e) {
            result = 1003;
        } catch (Exception e) {
            result = 1007;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * Writes the tips text, then each group as [name] followed by its phrases and a blank line,
     * all with CRLF line ends. A null group list leaves the file empty with result 0.
     */
    public int exportIni(String fileName)
    {
        int result = 0;

        FileOutputStream fos = null;
        OutputStreamWriter osw = null;

        try {
            fos = new FileOutputStream(fileName);
            osw = new OutputStreamWriter(fos, Charset.forName("utf-8"));
            int group, phrase;

            List<UserGroupItem> groupItems = phraseManager.getGroups();
            List<NewUserPhraseData> phrases = phraseManager.getAllPhrases();

            if (groupItems != null) {
                osw.write(context.getString(StringRes3.user_phrase_ini_export_tips));
                for (group = 0; group < groupItems.size(); group++) {
                    osw.write(String.format("[%s]\r\n", groupItems.get(group).name));
                    if (phrases != null) {
                        // Each group rescans the whole phrase list, keeping phrases whose parent
                        // equals the group's index.
                        for (phrase = 0; phrase < phrases.size(); phrase++) {
                            // 只导出属于当前分组的短语
                            if (phrases.get(phrase).getParent() != groupItems.get(group).index) {
                                continue;
                            }

                            // The number written is the stored sort index; importIni ignores it
                            // and renumbers phrases by line order.
                            osw.write(String.format("%d=%s\r\n",
                                    phrases.get(phrase).getSortIndex(),
                                    phrases.get(phrase).getContent()));

                        }
                    }
                    osw.write("\r\n");
                }
            }

        } catch (FileNotFoundException e) {
            result = 1001;
        } catch (IOException e) {
            result = 1003;
        } catch (Exception e) {
            result = 1007;
        } finally {
            // The writer is closed before the stream so buffered text reaches the file; a failure
            // there only turns a success code into 1003.
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException e) {
                    if (result == 0) {
                        result = 1003;
                    }
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

}
