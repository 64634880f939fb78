package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.emoji.convert.ExpressionConverter;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.io.File;
import java.util.ArrayList;

/**
 * Turns the expression packs found for import into import groups (one group of type 1 per
 * import folder, one item per pack) and converts a checked item into the keyboard's ".exp"
 * package, which the caller then installs.
 */
public class ExpressionSyncHelper {

    private final Context context;
    private IMainProcess mainProcess;

    public ExpressionSyncHelper(Context context) {
        this.context = context;
    }

    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    /**
     * Same result as convert.
     */
    public ArrayList<ConvertCategory> buildCategories(ArrayList<ExpressionSource> sources) {
        return convert(sources);
    }

    public ArrayList<ConvertCategory> convert(ArrayList<ExpressionSource> sources) {
        ArrayList<ConvertCategory> categories = new ArrayList<ConvertCategory>();
        // A null list gives an empty list, never null.
        if (sources == null) {
            return categories;
        }
        for (ExpressionSource source : sources) {
            // Only local sources become import items; every other source is skipped.
            if (!(source instanceof LocalExpressionSource)) {
                continue;
            }
            LocalExpressionSource local = (LocalExpressionSource) source;
            // Groups are matched by the folder's last name only, so two folders with the same last
            // name share one group.
            ConvertCategory category = findCategory(categories, local.getDirPath());
            if (category == null) {
                category = new ConvertCategory();
                // Type 1 marks an import-folder group.
                category.setType(1);
                category.setName(new File(local.getDirPath()).getName());
                category.setExpressions(new ArrayList<ConvertExpressionItem>());
                categories.add(category);
            }
            // One item per pack, keeping its folder and pack name; the third argument is always
            // null here.
            category.getExpressions().add(new ConvertExpressionItem(local.getDirPath(), local.getName(), null));
        }
        return categories;
    }

    private ConvertCategory findCategory(ArrayList<ConvertCategory> categories, String dirPath) {
        String name = new File(dirPath).getName();
        for (ConvertCategory category : categories) {
            if (name.equals(category.getName())) {
                return category;
            }
        }
        return null;
    }

    /**
     * Returns the path of the converted package in destDir, or null when the item can't be
     * converted.
     */
    public String convertExpression(ConvertExpressionItem item, String destDir, String tmpDir) {
        if (item == null) {
            return null;
        }
        LocalExpressionSource source = new LocalExpressionSource(item.getDirPath(), item.getFileName());
        // For example, dirPath "/sdcard/exp" and fileName "pack" give "/sdcard/exp/pack".
        String srcDir = item.getDirPath() + File.separator + item.getFileName();
        // The convertor's result is returned unchanged, so null from it means the pack could not
        // be converted.
        return new ExpressionConverter(context, source).convert(srcDir, destDir, tmpDir);
    }
}
