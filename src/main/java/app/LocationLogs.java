/*
 * Writes the on-screen positions of keyboard elements as JSON-like strings to the KEY_LOCATION
 * debug log, and each call is gated by the inherited isOpen() check, so nothing is formatted when
 * that check is off. KeyView and Grid elements report absolute coordinates from getAbsX and
 * getAbsY. Plain Views are measured with getLocationInWindow against a root or parent view, using
 * the inherited mLocation buffer. Every record carries a type tag plus left, top, right and
 * bottom, where right and bottom add width and height to left and top. Each record then adds its
 * own fields, such as text, id, visibility and selection.
 */
package app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.ClearableEditText;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

public class LocationLogs extends LocationLogUtils {

    /**
     * The three getMode results, for 4, 16 and 8, fill the method, layout and panel fields in that
     * order.
     */
    public static void logInputMode(InputMode inputMode) {
        if (isOpen()) {
            Logging.d("KEY_LOCATION", String.format("{type:%s,method:%s,layout:%s,panel:%s}",
                    "input_mode", inputMode.getMode(4), inputMode.getMode(16), inputMode.getMode(8)));
        }
    }

    /**
     * 普通按键记录
     */
    public static void logNormalKey(KeyView key) {
        // Logs the key's id, its visibility and a reddot flag that is true when a preview drawable
        // is set; for example absX 40, absY 600, width 80 and height 100 give left 40, top 600,
        // right 120 and bottom 700.
        if (isOpen()) {
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,id:%s,shown:%s,reddot:%s}",
                    "normal_key", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), key.getID(), key.isShown(),
                    key.getPreviewDrawable() != null));
        }
    }

    public static void logAbNumberKey(KeyView key) {
        if (isOpen()) {
            // Text is read from the second element of the first foreground pair only when that
            // element is a TextDrawable; any other drawable or a missing pair leaves text null,
            // which String.format prints as null.
            Pair pair = key.getFirstForeground();
            String text = null;
            if (pair != null && pair.second != null && pair.second instanceof TextDrawable) {
                text = ((TextDrawable) pair.second).getText();
            }

            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "ab_number_key", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), text, key.isShown()));
        }
    }

    /**
     * 候选字key记录
     */
    public static void logCandidateKey(KeyView key) {
        if (isOpen()) {
            // Uses the same text lookup as the number key, but with the candidate_key tag and no
            // id field.
            Pair pair = key.getFirstForeground();
            String text = null;
            if (pair != null && pair.second != null && pair.second instanceof TextDrawable) {
                text = ((TextDrawable) pair.second).getText();
            }

            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "candidate_key", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), text, key.isShown()));
        }
    }

    /**
     * 组合键
     */
    public static void logCombinationKey(KeyView key) {
        if (isOpen()) {
            // Identical to the candidate record apart from the combination_key tag.
            Pair pair = key.getFirstForeground();
            String text = null;
            if (pair != null && pair.second != null && pair.second instanceof TextDrawable) {
                text = ((TextDrawable) pair.second).getText();
            }

            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "combination_key", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), text, key.isShown()));
        }
    }

    /**
     * 菜单中的快捷功能key
     */
    public static void logMenuCellKey(KeyView key, boolean hightlight, boolean red) {
        if (isOpen()) {
            // Unlike the other text-reading KeyView records, this reads the foreground at index 1
            // rather than the first one.
            Pair pair = key.getForegroundAt(1);
            String text = null;
            if (pair != null && pair.second != null) {
                TextDrawable txtDraw = null;
                if (pair.second instanceof TextDrawable) {
                    txtDraw = (TextDrawable) pair.second;
                } else if (pair.second instanceof SwitchDrawable) {
                    AbsDrawable draw = ((SwitchDrawable) pair.second).getCurrentDrawable();
                    if (draw != null && draw instanceof TextDrawable) {
                        txtDraw = (TextDrawable) draw;
                    }
                }

                // If neither branch finds a TextDrawable, text stays null.
                if (txtDraw != null) {
                    text = txtDraw.getText();
                }
            }

            // The highlight and reddot fields echo the caller's arguments rather than any state
            // read from the key.
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,id=%s,shown:%s,highlight:%s,reddot:%s}",
                    "menu_cell_key", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), text, key.getID(), key.isShown(),
                    hightlight, red));
        }
    }

    /**
     * 菜单中的键盘key
     */
    public static void logMenuTypeKey(KeyView key, boolean red) {
        if (isOpen()) {
            // Text lookup matches the other first-foreground records, and reddot is taken from the
            // red argument.
            Pair pair = key.getFirstForeground();
            String text = null;
            if (pair != null && pair.second != null && pair.second instanceof TextDrawable) {
                text = ((TextDrawable) pair.second).getText();
            }

            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,id=%s,shown:%s,reddot:%s}",
                    "menu_type_key", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), text, key.getID(), key.isShown(), red));
        }
    }

    public static void logSymbolTitleKey(KeyView key) {
        if (isOpen()) {
            // Logs text and id with the symbol_title_key tag; no highlight or reddot fields are
            // added.
            Pair pair = key.getFirstForeground();
            String text = null;
            if (pair != null && pair.second != null && pair.second instanceof TextDrawable) {
                text = ((TextDrawable) pair.second).getText();
            }

            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,id=%s,shown:%s}",
                    "symbol_title_key", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), text, key.getID(), key.isShown()));
        }
    }

    /**
     * 符号语言键盘
     */
    public static void logSymbolContentKey(KeyView key) {
        if (isOpen()) {
            // Same fields as the symbol title record, tagged symbol_content_key.
            Pair pair = key.getFirstForeground();
            String text = null;
            if (pair != null && pair.second != null && pair.second instanceof TextDrawable) {
                text = ((TextDrawable) pair.second).getText();
            }

            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,id:%s,shown:%s}",
                    "symbol_content_key", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), text, key.getID(), key.isShown()));
        }
    }

    public static void logExpressionNormalKey(String text, View key, View root) {
        if (isOpen()) {
            // mLocation is reused for both lookups, so the key's window position must be copied
            // into left and top before the root's position overwrites it.
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            root.getLocationInWindow(mLocation);
            // Subtracting the root's window position makes the coordinates root-relative: a key at
            // (120, 900) under a root at (0, 800) gives left 120 and top 100, and with width 60
            // and height 80 it gives right 180 and bottom 180.
            left = left - mLocation[0];
            top = top - mLocation[1];
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "expression_normal_key", left, top, left + key.getWidth(), top + key.getHeight(), text,
                    key.isShown()));
        }
    }

    public static void logEmojiTypeKey(View key, String id, View root) {
        // Uses the same root-relative measurement as the expression key, with the caller-supplied
        // id in place of text.
        if (isOpen()) {
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            root.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,id:%s,shown:%s}",
                    "emoji_type_key", left, top, left + key.getWidth(), top + key.getHeight(), id, key.isShown()));
        }
    }

    public static void logEmojiContentKey(View key, String id, View root) {
        // Same as the emoji type record except for the emoji_content_key tag.
        if (isOpen()) {
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            root.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,id:%s,shown:%s}",
                    "emoji_content_key", left, top, left + key.getWidth(), top + key.getHeight(), id, key.isShown()));
        }
    }

    /**
     * emoticon type key
     */
    public static void logEmoticonTypeKey(TextView key, View root) {
        // The text field is read from the TextView itself instead of being passed in.
        if (isOpen()) {
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            root.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "emoticon_type_key", left, top, left + key.getWidth(), top + key.getHeight(), key.getText(),
                    key.isShown()));
        }
    }

    /**
     * emoticon content key
     */
    public static void logEmoticonContentKey(EmoticonGridView key, GridCell cand,
                                             View root) {
        if (isOpen()) {
            // The grid's root-relative origin is found first, and then the cell's own left and top
            // within the grid are added: a grid at (0, 300) relative to the root plus a cell at
            // (160, 80) gives left 160 and top 380.
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            root.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            // candidate view layout
            left += cand.getLeft();
            top += cand.getTop();

            // These defaults leave text empty and all three flags false for any cell type not
            // matched below.
            String text = "";
            boolean seletec = false;
            boolean backup = false;
            boolean add = false;
            // Only text items report a selected state; image items give text alone.
            if (cand instanceof EmoticonTextItem) {
                text = ((EmoticonTextItem) cand).getText();
                seletec = ((EmoticonTextItem) cand).isSelected();
            } else if (cand instanceof EmoticonImageItem) {
                text = ((EmoticonImageItem) cand).getText();
            } else if (cand instanceof EmoticonSymbolItem) {
                // Symbol items set add or backup only when their label equals one of the two fixed
                // labels, and then log that label as text; any other label keeps the text empty.
                String symbol = ((EmoticonSymbolItem) cand).getLabel();
                if (StringUtils.isEquals("添加", symbol)) {
                    add = true;
                    text = "添加";
                } else if (StringUtils.isEquals("备份", symbol)) {
                    backup = true;
                    text = "备份";
                }
            }

            // Right and bottom come from the cell's size, while shown comes from the whole grid
            // view.
            Logging.d("KEY_LOCATION", String.format(
                    "{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s,add:%s,backup:%s,selected:%s}",
                    "emoticon_content_key", left, top, left + cand.getWidth(), top + cand.getHeight(), text,
                    key.isShown(), add, backup, seletec));
        }
    }

    public static void logPinyinCloud(String text, Grid key) {
        // Grid coordinates are already absolute, so no window lookup is needed, and the caller
        // supplies the text.
        if (isOpen()) {
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "pinyin_cloud", key.getAbsX(), key.getAbsY(), key.getAbsX() + key.getWidth(),
                    key.getAbsY() + key.getHeight(), text, key.isShown()));
        }
    }

    public static void logComposing(String text, Grid grid) {
        // Same shape as the pinyin cloud record, tagged composing.
        if (isOpen()) {
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "composing", grid.getAbsX(), grid.getAbsY(), grid.getAbsX() + grid.getWidth(),
                    grid.getAbsY() + grid.getHeight(), text, grid.isShown()));
        }
    }

    public static void logDoutuTypeKey(String id, View key, View parent) {
        // Measured against the given parent; the id goes into the text field and selected is read
        // from the view's own state.
        if (isOpen()) {
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            parent.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s,selected:%s}",
                    "doutu_type_key", left, top, left + key.getWidth(), top + key.getHeight(), id,
                    key.isShown(), key.isSelected()));
        }
    }

    public static void logDoutuCollectionKey(String id, View key, View parent) {
        // Uses the same parent-relative measurement, with the id under its own field and no
        // selected flag.
        if (isOpen()) {
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            parent.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,id:%s,shown:%s}",
                    "doutu_collection_key", left, top, left + key.getWidth(), top + key.getHeight(), id, key.isShown()));
        }
    }

    public static void logDoutuTagKey(String text, View key, View parent) {
        // Parent-relative like the other records here, and logs the caller's text.
        if (isOpen()) {
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            parent.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "doutu_tag_key", left, top, left + key.getWidth(), top + key.getHeight(), text, key.isShown()));
        }
    }

    public static void logDoutuNetKey(String id, View key, boolean selected, View parent) {
        // Here selected comes from the argument, rather than from View.isSelected as in the type
        // record.
        if (isOpen()) {
            key.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            parent.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            parent.getLocationInWindow(mLocation);
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,id:%s,shown:%s,selected:%s}",
                    "doutu_net_key", left, top, left + key.getWidth(), top + key.getHeight(), id, key.isShown(), selected));
        }
    }

    public static void logSearchText(ClearableEditText edt, View parent) {
        if (isOpen()) {
            // The box is logged with its current text, converted from the Editable to a String.
            edt.getLocationInWindow(mLocation);
            int left = mLocation[0];
            int top = mLocation[1];
            parent.getLocationInWindow(mLocation);
            left = left - mLocation[0];
            top = top - mLocation[1];
            Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,text:%s,shown:%s}",
                    "search_text", left, top, left + edt.getWidth(), top + edt.getHeight(),
                    edt.getText().toString(), edt.isShown()));

            // getCompoundDrawables returns the left, top, right and bottom drawables in that
            // order, so index 2 is the right-hand one; when none is set, no clear-button record is
            // written.
            Drawable[] drawables = edt.getCompoundDrawables();
            Drawable draw = drawables[2];
            if (draw != null) {
                // The clear area's left edge is the view's right minus its right padding minus the
                // icon's intrinsic width: right 700, padding 20 and width 40 give left 640 and
                // right 680, and the record reuses the box's top and height.
                int clearLeft = edt.getRight() - edt.getPaddingRight() - draw.getIntrinsicWidth();
                Logging.d("KEY_LOCATION", String.format("{type:%s,left:%s,top:%s,right:%s,bottom:%s,shown:%s}",
                        "search_text_clear", clearLeft, top, clearLeft + draw.getIntrinsicWidth(), top + edt.getHeight(),
                        edt.isShown()));
            }
        }
    }
}
