/*
 * Implemented by the account setting page, so code holding it can make the page refresh its
 * summaries or react to a cleared backup.
 */
package app;

public interface AccountViewCallback {

  /**
   * 刷新显示。
   */
  void refreshSummaries();

  /**
   * 清理备份回调。
   */
  void onClearBackup();
}
