package app;

import java.util.ArrayList;

/**
 * A group of the import page: type 1 holds expressions of another app to convert, type 2 pictures
 * to import (QQ's); a name to show, and counts of its items and of the checked ones.
 */
public class ConvertCategory {

    private int type;
    private String name;
    private ArrayList<ConvertExpressionItem> expressions;
    private ArrayList<ExpPictureItem> pictures;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ConvertExpressionItem> getExpressions() {
        return expressions;
    }

    public void setExpressions(ArrayList<ConvertExpressionItem> expressions) {
        this.expressions = expressions;
    }

    public ArrayList<ExpPictureItem> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<ExpPictureItem> pictures) {
        this.pictures = pictures;
    }

    /**
     * Both lists are counted whatever the type, and a null list counts as zero.
     */
    public int getItemCount() {
        int count = 0;
        if (expressions != null) {
            count += expressions.size();
        }
        if (pictures != null) {
            count += pictures.size();
        }
        return count;
    }

    /**
     * Every item is scanned on each call, and isSkipped repeats that scan.
     */
    public int getCheckedCount() {
        int count = 0;
        if (expressions != null) {
            for (ConvertExpressionItem item : expressions) {
                if (item.isChecked()) {
                    count++;
                }
            }
        }
        if (pictures != null) {
            for (ExpPictureItem item : pictures) {
                if (item.isChecked()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A group with nothing checked is left out of the conversion.
     */
    public boolean isSkipped() {
        // Also true for a group with no items at all, since its checked count is zero.
        return getCheckedCount() == 0;
    }

    public void checkAll() {
        setAllChecked(true);
    }

    public void uncheckAll() {
        setAllChecked(false);
    }

    /**
     * Null lists are left alone, so checkAll on a group without items changes nothing and the
     * group stays skipped.
     */
    private void setAllChecked(boolean checked) {
        if (expressions != null) {
            for (ConvertExpressionItem item : expressions) {
                item.setChecked(checked);
            }
        }
        if (pictures != null) {
            for (ExpPictureItem item : pictures) {
                item.setChecked(checked);
            }
        }
    }
}
