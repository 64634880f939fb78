/*
 * Mutable model of one expression pack: display settings such as type, size, scale and commit
 * type, layout arrays, the support items from its config, and the ordered list of frames.
 * ExpressionPackParser creates one per parse, sets type and size, and appends each frame named in
 * CHILDREN through addChild.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem.EmojiSupportItem;

import java.util.ArrayList;

public class ExpressionPack {
	private boolean visible;

    private float version;

    public void setVersion(float version) {
        this.version = version;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    private String baseDir;

    public String getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    private int kind;

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Only a kind of exactly 1 counts as the default kind; every other value, including the
     * initial 0, does not.
     */
    public boolean isDefaultKind() {
        return kind == 1;
    }

    private ArrayList<EmojiSupportItem> supportItems;

    public ArrayList<EmojiSupportItem> getSupportItems() {
        return supportItems;
    }

    public void setSupportItems(ArrayList<EmojiSupportItem> supportItems) {
        this.supportItems = supportItems;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * How frames of this pack are committed to the editor.
     */
    private int commitType;

    public void setCommitType(int commitType) {
        this.commitType = commitType;
    }

    public int getCommitType() {
        return commitType;
    }

    private String size;

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    /**
     * Stored by reference, so later changes to the caller's array show through getCoordinates; the
     * same holds for offsets.
     */
    private int coordinates[];

    public void setCoordinates(int coordinates[]) {
        this.coordinates = coordinates;
    }

    public int[] getCoordinates() {
        return coordinates;
    }

    private int offsets[];

    public void setOffsets(int offsets[]) {
        this.offsets = offsets;
    }

    public int[] getOffsets() {
        return offsets;
    }

    private ArrayList<ExpressionFrame> children;

    public ArrayList<ExpressionFrame> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ExpressionFrame> children) {
        this.children = children;
    }

    /**
     * Creates the list on first use, so getChildren returns null until a child is added or a list
     * is set; call order gives frame order.
     */
    public void addChild(ExpressionFrame item) {
        if (children == null) {
            children = new ArrayList<ExpressionFrame>();
        }
        children.add(item);
    }

    private float scale;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
