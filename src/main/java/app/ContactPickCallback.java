package app;

/**
 * 联系人选择对话框的结果
 */
interface ContactPickCallback
{
  /**
   * @param text 选中联系人要插入的文字，未选时为null
   */
  void onContactPicked(String text);
}
