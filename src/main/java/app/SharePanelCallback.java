/*
 * Callback from an emoticon panel to its host for visibility, text insertion, paging and
 * refreshes; EmoticonGridView reads isFullScreen to choose its item height.
 */
package app;

/**
* 表情面板回调接口
*/
public interface SharePanelCallback
{
    /**
    * 是否为全屏模式
    */
    public boolean isFullScreen();
    public void hide();
    public void setVisible(boolean visible);
    public void setCandidates(ContentRecord cr);
    public void setPage(int page);
    public void insertText(String text, int ims);
    public void clear();
    public void refresh();
    public void updateState(EmoticonGroup emoticonGroup, SymbolItem symboldata);
    public void updateSingle(SymbolItem symboldata);
}
