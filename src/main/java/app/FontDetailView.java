/*
 * Display operations that the presenter drives; updateStatus receives the presenter's integer
 * status, and confirmPurchase asks the user before a paid font is bought.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetFontItem;

public interface FontDetailView {

    // 显示等待框
    void showLoading();

    // 显示网络加载失败的错误界面
    void showLoadError();

    // 显示字体详情
    void showFontDetail();

    // 显示字体信息
    void showFontItem(NetFontItem fontItem);

    // 显示字体状态
    void updateStatus(int status);

    // 显示购买按钮
    void showBuyButton();

    // 显示正在删除
    void showDeleting();

    // 显示字体开始生效
    void showFontApplied();

    // 显示网络未连接
    void showNetworkError();

    // 提示没有文件读写权限
    void showPermissionDenied();

    // 请求文件读写权限
    void requestStoragePermission();

    // 显示登录页面
    void showLoginPage();

    void confirmPurchase();

}
