package app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.entity.NetFontItem;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.LoadWaitView;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.libdynamicpermission.external.OnPermissionGranted;
import com.iflytek.libdynamicpermission.external.RequestPermissionHelper;

/**
 * Font detail page (view type 18432): opened with a "FontId" extra (shop, notices, banners) or a
 * "font_detail_item_key" item. FontDetailPresenterImpl loads the font and drives the status; this
 * page shows it and forwards the clicks. Status codes: 0 not owned, 1 download requested,
 * 3 downloading, 4 downloaded, 5 applying, 6 in use, 7 bought, 8 checking purchase, 9 check failed.
 */
public class FontDetailPage extends BasePage implements FontDetailView, View.OnClickListener {

    // 申请文件读写权限的请求码
    private static final int REQUEST_STORAGE_PERMISSION = 18432;

    private View contentView;

    private LoadWaitView loadWaitView;

    private View scrollView;

    private LinearLayout galleryContainer;

    private TextView infoView;

    private TextView descriptionView;

    private Button managerButton;

    private SettingViewController settingController;

    private BundleContext bundleContext;

    private FontDetailPresenter presenter;

    private NetFontItem fontItem;

    private String fontId;

    public FontDetailPage(Context context, SettingViewController sett, BundleContext bundleContext) {
        super(context);
        this.settingController = sett;
        this.bundleContext = bundleContext;
    }

    @Override
    public int getViewType() {
        // Must equal the view type FontShopPage.showFont switches to (18432); it is also the
        // storage permission request code.
        return 18432;
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void onCreate(Intent intent) {
        contentView = LayoutInflater.from(context).inflate(R.layout.font_detail_layout, null);
        TextView titleText = contentView.findViewById(IdRes.common_title_text_view);
        titleText.setText(R.string.font_detail_title);
        ImageView backView = contentView.findViewById(IdRes.common_back_image_view);
        backView.setOnClickListener(this);

        scrollView = contentView.findViewById(IdRes.font_detail_scroll_view);
        galleryContainer = contentView.findViewById(IdRes.font_detail_gallery_container);
        infoView = contentView.findViewById(IdRes.font_detail_info);
        descriptionView = contentView.findViewById(IdRes.font_detail_description);
        managerButton = contentView.findViewById(IdRes.font_detail_manager_button);
        managerButton.setOnClickListener(this);

        loadWaitView = new LoadWaitView(contentView);
        loadWaitView.setLoadWaitTipContent(context.getString(StringRes4.setting_waiting_button_text));
        loadWaitView.setLoadErrorTipContent(context.getString(StringRes4.setting_reload_button_text));
        // Error-view clicks come to onClick, whose last branch treats every id other than back and
        // the manager button as a retry.
        loadWaitView.setOnLoadErrorClickListener(this);

        // Kept so a retry can rebuild the request; it stays null when the page was opened with an
        // item and no "FontId".
        fontId = intent != null ? intent.getStringExtra("FontId") : null;
        presenter = new FontDetailPresenterImpl(context, this);
        // The presenter is resumed first and then handed the opening intent, so onResume below
        // skips that intent.
        presenter.onResume(intent);
        presenter.onNewIntent(intent);
    }

    /**
     * The intent that opened the page is handled in onCreate; here only a return from payment or
     * login (resume_from 1) or a plain resume (no intent) goes on to the presenter.
     */
    @Override
    public void onResume(Intent intent, boolean fromPause) {
        // A null intent is passed on as null.
        if (intent == null || intent.getIntExtra("resume_from", 0) == 1) {
            presenter.onNewIntent(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent, boolean isBackGesture) {
        presenter.onNewIntent(intent);
    }

    @Override
    public void onHide() {
        // The presenter is null until onCreate has run.
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void release() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored here.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty or null result array counts as denied; only the first result decides.
            presenter.onPermissionResult(grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.common_back_image_view) {
            settingController.goBack(null);
        } else if (id == IdRes.font_detail_manager_button) {
            presenter.onBuyClick();
        } else {
            // The retry view of the load-wait layout: ask for the font again.
            Intent intent = new Intent();
            // The id may still be null if no item was ever shown; the request then carries no id.
            intent.putExtra("FontId", fontId);
            // Loading is shown before the request so that a detail or error view set by the
            // presenter comes after it.
            showLoading();
            presenter.onNewIntent(intent);
        }
    }

    @Override
    public void showLoading() {
        scrollView.setVisibility(View.GONE);
        managerButton.setVisibility(View.GONE);
        loadWaitView.showLoadWaitView();
    }

    @Override
    public void showLoadError() {
        scrollView.setVisibility(View.GONE);
        managerButton.setVisibility(View.GONE);
        loadWaitView.showLoadErrorView();
    }

    @Override
    public void showFontDetail() {
        loadWaitView.dismissLoadWaitLayout();
        scrollView.setVisibility(View.VISIBLE);
        managerButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFontItem(NetFontItem item) {
        fontItem = item;
        // Retries then ask for the font that is on screen.
        fontId = item.getClientId();
        // An item passed in the intent comes without showFontDetail.
        showFontDetail();
        // Any price above zero shows the price text; zero or below shows the free text.
        String price = item.getPrice() > 0
                ? context.getString(StringRes4.font_price, String.valueOf(item.getPrice()))
                : context.getString(StringRes4.font_price_free);
        infoView.setText(item.getName() + "\n" + price);
        descriptionView.setText(item.getDescription());
        // Cleared so that a repeated call does not stack a second set of images.
        galleryContainer.removeAllViews();
        String[] urls = item.getImgUrl();
        // Without image URLs the single preview URL is used; with neither, the gallery stays
        // empty.
        if (urls == null || urls.length == 0) {
            urls = TextUtils.isEmpty(item.getPreUrl()) ? new String[0] : new String[]{item.getPreUrl()};
        }
        for (String url : urls) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            galleryContainer.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageLoader.getWrapper().load(context, url, image);
        }
    }

    @Override
    public void updateStatus(int status) {
        // Every status re-enables the button first; busy states disable it again, and unknown
        // codes leave the text unchanged with the button enabled.
        managerButton.setEnabled(true);
        switch (status) {
            case 0:
                // Before any item is shown, status 0 falls back to the download text.
                if (fontItem != null && fontItem.getPrice() > 0) {
                    managerButton.setText(context.getString(StringRes4.font_price, String.valueOf(fontItem.getPrice())));
                } else {
                    managerButton.setText(StringRes4.button_text_download);
                }
                break;
            // Both download states are disabled so that repeated clicks cannot request another
            // download.
            case 1:
            case 3:
                managerButton.setText(R.string.font_detail_downloading);
                managerButton.setEnabled(false);
                break;
            case 4:
                managerButton.setText(R.string.font_detail_enable);
                break;
            case 5:
                managerButton.setText(R.string.font_detail_enabling);
                managerButton.setEnabled(false);
                break;
            case 6:
                managerButton.setText(StringRes4.font_enabled);
                managerButton.setEnabled(false);
                break;
            case 7:
                managerButton.setText(StringRes4.button_text_download);
                break;
            case 8:
                managerButton.setText(R.string.font_detail_checking);
                managerButton.setEnabled(false);
                break;
            case 9:
                // Left enabled, so a click goes back to presenter.onBuyClick as a retry.
                managerButton.setText(StringRes4.setting_reload_button_text);
                break;
            default:
                break;
        }
    }

    /**
     * Not logged in: the purchase needs an account first.
     */
    @Override
    public void showBuyButton() {
        // Only the confirm button has a listener, and it goes to presenter.onLoginClick.
        Dialog dialog = DialogUtils.createDecisionDialog(context, null,
                context.getString(R.string.font_detail_login_to_buy),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onLoginClick();
                    }
                }, context.getString(R.string.setting_account_dialog_confirm),
                context.getString(R.string.button_text_cancel));
        dialog.show();
    }

    @Override
    public void showDeleting() {
        // Reuses the enabling text with the button disabled.
        managerButton.setText(R.string.font_detail_enabling);
        managerButton.setEnabled(false);
    }

    @Override
    public void showFontApplied() {
        ToastUtils.show(context, StringRes4.font_enabled, true);
    }

    @Override
    public void showNetworkError() {
        ToastUtils.show(context, StringRes4.tip_suggestion_send_no_net, true);
    }

    @Override
    public void showPermissionDenied() {
        ToastUtils.show(context, StringRes4.request_external_storage_permission_failed_toast_tip, false);
    }

    @Override
    public void requestStoragePermission() {
        // The context must be an Activity here, or the cast throws. REQUEST_STORAGE_PERMISSION
        // routes the system result to onRequestPermissionsResult.
        RequestPermissionHelper.requestExternalStoragePermission((Activity) context,
                context.getString(StringRes4.request_external_storage_permission_title),
                context.getString(StringRes4.request_external_storage_permission_content_download_file),
                context.getString(StringRes4.request_permission_button_positive_text),
                context.getString(StringRes4.request_external_storage_permission_again_content_download_file),
                REQUEST_STORAGE_PERMISSION, 0, new OnPermissionGranted() {
                    @Override
                    public void doWork() {
                        // A grant reported through the helper reaches the presenter the same way
                        // as a granted system result.
                        presenter.onPermissionResult(true);
                    }
                });
    }

    /**
     * Login goes through the font manager, with this page's request code, so the return lands in
     * onResume as a resume_from intent.
     */
    @Override
    public void showLoginPage() {
        presenter.onPayClick();
    }

    @Override
    public void confirmPurchase() {
        // With no item the message gets an empty price.
        String price = fontItem != null ? String.valueOf(fontItem.getPrice()) : "";
        Dialog dialog = DialogUtils.createDecisionDialog(context, null,
                context.getString(R.string.font_detail_buy_confirm, price),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onRefresh();
                    }
                }, context.getString(R.string.button_text_confirm),
                context.getString(R.string.button_text_cancel));
        dialog.show();
    }
}
