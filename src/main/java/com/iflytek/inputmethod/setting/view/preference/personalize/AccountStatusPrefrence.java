/*
 * Shows an account row that lets the user jump elsewhere: an avatar, a name and a status line.
 * onBindViewHolder captures the three views and calls updateView, which can be called again later
 * to refresh them. A user counts as logged in only when the main process reports true for key 8210
 * and the stored setting_user_id is present and is not "0". When logged in, the nickname (key
 * 20486) and image key (key 20540) come from the main process and the image is loaded through
 * ImageLoader.
 */
package com.iflytek.inputmethod.setting.view.preference.personalize;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.DrawableRes;
import app.IdRes;
import app.LayoutRes;
import androidx.preference.PreferenceViewHolder;
import app.StringRes;

import com.garberex.appcompat.preference.COUIJumpPreference;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

public class AccountStatusPrefrence extends COUIJumpPreference {
    private TextView accountName;  // 账号名称文本
    private TextView accountStatus;  // 账号状态文本
    private Context context;  // 上下文
    private ImageView accountImage;  // 账号图片视图
    private IMainProcess mainProcess;  // 主进程接口

    /**
     * 构造器
     * 
     * @param context 上下文
     * @param attrs 属性集合
     */
    public AccountStatusPrefrence(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(LayoutRes.setting_oplus_account_status);
    }

    /**
     * 设置主进程接口
     * 
     * @param mainProcess 主进程接口
     */
    public void setMainProcess(IMainProcess mainProcess) {
        this.mainProcess = mainProcess;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        accountImage = (ImageView) holder.findViewById(IdRes.account_image);
        accountName = (TextView) holder.findViewById(IdRes.current_account);
        accountStatus = (TextView) holder.findViewById(IdRes.current_status);

        updateView();
    }

    private boolean isLoggedIn() {
        // A missing main process means the user is treated as logged out, whatever user id is
        // stored.
        if (mainProcess != null && mainProcess.getBoolean(8210)) {
            String userId = AssistSettings.getString("setting_user_id");
            if (userId != null && !userId.equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新视图显示账号信息和状态
     */
    public void updateView() {
        // Every view is null-checked because updateView is public and may run before the first
        // bind has found the views.
        if (!isLoggedIn()) {
            if (accountImage != null) {
                accountImage.setImageDrawable(context.getResources().getDrawable(DrawableRes.default_account_icon));
            }
            if (accountName != null) {
                accountName.setText(context.getString(StringRes.click_to_login));
            }
            if (accountStatus != null) {
                // INVISIBLE hides the status text but keeps its space in the layout.
                accountStatus.setVisibility(View.INVISIBLE);
            }
        } else {
            String nickname = mainProcess == null ? null : mainProcess.getString(20486);
            if (nickname != null) {
                // Surrounding whitespace is removed before display, so "  abc " shows as "abc"; a
                // nickname that is empty after trimming leaves the views as they were.
                nickname = nickname.trim();
            }
            if (nickname != null && nickname.trim().length() != 0) {
                if (accountName != null) {
                    accountName.setText(nickname);
                }
                String imageKey = mainProcess == null ? null : mainProcess.getString(20540);
                // The image loads only when a non-empty key is stored; the default account icon is
                // passed to the loader alongside the key.
                if (!TextUtils.isEmpty(imageKey)) {
                    if (accountImage != null) {
                        ImageLoader.getWrapper().load(context, imageKey, DrawableRes.default_account_icon, accountImage, false);
                    }
                }
                if (accountStatus != null) {
                    accountStatus.setText(context.getString(StringRes.logged_in));
                    accountStatus.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
