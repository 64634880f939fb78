package app;

import com.iflytek.inputmethod.expressionconvert.constant.ExpressionConvertorType;

/**
 * One expression of another app that can be converted: its file (for the WeChat convertor an entry
 * of the zip at the dir path), the convertor, whether the user checked it and whether it was converted.
 */
public class ConvertExpressionItem {

    /**
     * For the WeChat convertor this is the zip, and fileName names the entry inside it.
     */
    private final String dirPath;
    private final String fileName;
    private final ExpressionConvertorType convertType;
    private boolean checked;
    /**
     * Kept apart from checked: checking an item never marks it converted, and only setConverted
     * changes this.
     */
    private boolean converted;

    public ConvertExpressionItem(String dirPath, String fileName, ExpressionConvertorType convertType) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.convertType = convertType;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public ExpressionConvertorType getConvertType() {
        return convertType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isConverted() {
        return converted;
    }

    public void setConverted(boolean converted) {
        this.converted = converted;
    }
}
