/*
 * Contract between the font detail screen and its presenter: lifecycle calls, user actions,
 * permission results and login.
 */
package app;

import android.content.Intent;

public interface FontDetailPresenter {

    // 界面恢复
    void onResume(Intent intent);

    // 接收参数
    void onNewIntent(Intent intent);

    // 界面暂停
    void onPause();

    // 界面销毁
    void onDestroy();

    // 点击了操作按钮
    void onBuyClick();

    void onPayClick();

    // 刷新
    void onRefresh();

    // 继续处理请求文件读写权限
    void onPermissionResult(boolean grant);

    // 点击了登录
    void onLoginClick();
}
