/*
 * Shows a grid of apps that can receive a share, built from the launch intent's extras. onCreate
 * queries ACTION_SEND activities for each MIME type, merges the results per activity, orders and
 * filters them by a destination list, and may prepend up to two synthetic targets handled by
 * ShareSender. It then splits the result into a short pinned row plus a "more" entry and sizes the
 * window. onItemClick either expands the grid to the full list or sends the share and finishes.
 */
package com.iflytek.inputmethod.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.share.wechat.ShareSender;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.thread.WorkTask;
import com.iflytek.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendShareActivity extends Activity implements OnItemClickListener{
    /**
     * Pending messages with what 1 are dropped in onDestroy.
     */
    FriendShareHandler handler;
    
    /**
     * Full ordered target list, shown after the "more" entry is tapped.
     */
    private List<ShareTarget> shareList;
    /**
     * Short list shown first; it ends with the "more" target whenever shareList holds more entries
     * than it does.
     */
    private List<ShareTarget> pinnedList;
    /**
     * shareList minus the pinned targets; its head tops up a short pinned list.
     */
    private List<ShareTarget> remainingList;
    private WorkTask imageTask;
    
    /**
     * Share payload taken from the intent extras and read later by onItemClick and shareByType.
     */
    private String wxShareContent;
    private String shareUrl;
    private String wxShareTitle;
    private String shareText;
    private Uri imageUri;
    
    private GridView gridView;
    private ShareGridAdapter shareAdapter;
    /**
     * Recycled in onDestroy when set.
     */
    Bitmap bitmap ;
    /**
     * MIME types queried in onCreate; the loop iterates this array directly, so the extra has to
     * be present.
     */
    public String[] shareIntentTypes ;
    ImageView thumbnail;
    private Toast toast;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903096);
        handler = new FriendShareHandler(this);
        Intent intent = getIntent();
        String[] shareDestination = intent.getStringArrayExtra("share_destination");
        int qrCodeImageId = intent.getIntExtra("qr_code_image_id", 0);
        shareText = intent.getStringExtra("friend_share_content");
        shareUrl = intent.getStringExtra("friend_share_url");
        wxShareContent = intent.getStringExtra("wx_friend_share_content");
        wxShareTitle = intent.getStringExtra("wx_friend_share_title");
        imageUri = (Uri) intent.getParcelableExtra("theme_share_image_path_uri");
        shareIntentTypes = intent.getStringArrayExtra("share_intent_types");
        String shareImagePath = intent.getStringExtra("share_image_path");
        String shareTitle = intent.getStringExtra("share_title");
        boolean imageShare = imageUri != null;
        String[] shareIntents = shareIntentTypes;
        // An explicit destination list keeps only matching targets; the resource default list also
        // appends unmatched targets after the matches.
        boolean isSort = true;
        if (shareDestination == null) {
            shareDestination = getResources().getStringArray(2131165239);
            isSort = false;
        }
        // Keyed by package plus class name, so an activity that answers several MIME queries
        // becomes one target that carries every matching type.
        Map<String, ShareTarget> shareMap = new HashMap<String, ShareTarget>();
        PackageManager pm = getPackageManager();
        for (String shareType : shareIntents) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
            shareIntent.setType(shareType);
            List<ResolveInfo> RList = getPackageManager().queryIntentActivities(shareIntent, 0);
            if (RList == null) {
                continue;
            }
            for (ResolveInfo info : RList) {
                String pkgName = info.activityInfo.packageName;
                String clsName = info.activityInfo.name;
                String keyPackage = pkgName + clsName;
                ShareTarget target = null;
                if (shareMap.containsKey(keyPackage)) {
                    target = shareMap.get(keyPackage);
                    target.addMimeType(shareType);
                } else {
                    target = new ShareTarget();
                    target.setPackageName(pkgName);
                    target.setClassName(clsName);
                    String label = info.loadLabel(pm).toString();
                    target.setLabel(label);
                    Drawable icon = info.loadIcon(pm);
                    target.setIcon(icon);
                    target.addMimeType(shareType);
                    shareMap.put(keyPackage, target);
                }
                if (getString(2131428409).equalsIgnoreCase(pkgName)
                        || getString(2131428410).equalsIgnoreCase(pkgName)
                        || getString(2131428411).equalsIgnoreCase(pkgName)
                        || getString(2131428415).equalsIgnoreCase(pkgName)) {
                    if (imageShare) {
                        target.addMimeType("image/*");
                    }
                    continue;
                }
                // This package is dropped. Each later MIME query re-creates the entry and removes
                // it again, so it never remains in the map.
                if (getString(2131428413).equalsIgnoreCase(pkgName)) {
                    shareMap.remove(keyPackage);
                }
            }
        }
        // sort list according to resource name
        Collection<ShareTarget> shareTargets = shareMap.values();
        List<ShareTarget> tempList = new ArrayList<ShareTarget>();
        // The outer loop runs over destinations, so tempList follows destination order. A match is
        // a case-insensitive equal name or a case-sensitive prefix, e.g. entry "com.example"
        // matches "com.example.app".
        for (int i = 0; i < shareDestination.length; i++) {
            for (ShareTarget target : shareTargets) {
                String pkg = target.getPackageName();
                if (shareDestination[i].equalsIgnoreCase(pkg) || pkg.startsWith(shareDestination[i])) {
                    tempList.add(target);
                }
            }
        }
        if (!isSort) {
            // values() is backed by the map, so removeAll also deletes the matched entries from
            // shareMap; the unmatched rest is appended in map iteration order.
            shareTargets.removeAll(tempList);
            tempList.addAll(shareTargets);
        }
        shareList = tempList;
        // Targets with the hard-coded package are swapped for a synthetic target at index 0. When
        // timeline sharing is also available, a second synthetic target is inserted ahead of it.
        // onItemClick recognises both by their labels.
        if (ShareSender.isAvailable()) {
            tempList = new ArrayList<ShareTarget>();
            for (ShareTarget target : shareList) {
                String pkg = target.getPackageName();
                if (pkg.equalsIgnoreCase("com.tencent.mm")) {
                    tempList.add(target);
                }
            }
            shareList.removeAll(tempList);
            ShareTarget wxCircle = ShareTargetUtils.createTarget(getString(2131428441), getResources().getDrawable(2130837735));
            shareList.add(0, wxCircle);
            if (ShareSender.isTimelineAvailable()) {
                ShareTarget woCircle = ShareTargetUtils.createTarget(getString(2131428442), getResources().getDrawable(2130837736));
                shareList.add(0, woCircle);
            }
        }
        if (shareList != null && shareList.size() > 0) {
            String[] labelResources = getResources().getStringArray(2131165240);
            // Pinned targets are picked with the label array; shareList is then rebuilt as pinned
            // first, followed by the rest.
            pinnedList = ShareTargetUtils.selectByLabels(this, shareList, labelResources);
            remainingList = new ArrayList<ShareTarget>(shareList);
            remainingList.removeAll(pinnedList);
            shareList = new ArrayList<ShareTarget>(pinnedList);
            shareList.addAll(shareList.size(), remainingList);
            int tmpNumber = 0;
            // Pinned sizes of exactly 2 or 5 are left as they are. For example, 1 pinned with 4
            // remaining adds min(1,4)=1 target to reach 2; 3 pinned with 1 remaining adds
            // min(2,1)=1 to reach 4; 8 pinned keeps the first 5.
            if (pinnedList.size() < 2) {
                tmpNumber = 2 - pinnedList.size();
                tmpNumber = min(tmpNumber, remainingList.size());
                pinnedList.addAll(remainingList.subList(0, tmpNumber));
            } else if (pinnedList.size() > 2 
                    && pinnedList.size() < 5) {
                tmpNumber = 5 - pinnedList.size();
                tmpNumber = min(tmpNumber, remainingList.size());
                pinnedList.addAll(remainingList.subList(0, tmpNumber));
            } else if (pinnedList.size() > 5) {
                tmpNumber = min(5, pinnedList.size());
                pinnedList = pinnedList.subList(0, tmpNumber);
            }
            // The "more" entry is added only when some targets are hidden; its label is what
            // onItemClick compares against.
            if (shareList.size() > pinnedList.size()) {
                ShareTarget more = ShareTargetUtils.createTarget(getString(2131428443), getResources().getDrawable(2130837561));
                pinnedList.add(pinnedList.size(), more);
            }
            TextView textView = (TextView) findViewById(R.id.share_title);
            if (shareTitle != null) {
                textView.setText(shareTitle);
            }
            ImageView closeImageView = (ImageView) findViewById(R.id.share_close_imageview);
            TextView shareDesTextView = (TextView) findViewById(R.id.share_friend_tip_des);
            ImageView friendTipImageView = (ImageView) findViewById(R.id.share_friend_img);
            thumbnail = (ImageView) findViewById(R.id.share_thumbnail);
            gridView = (GridView) findViewById(R.id.share_friend_gridview);
            WindowManager window = FriendShareActivity.this.getWindowManager();
            int windowHeight = window.getDefaultDisplay().getHeight();
            int windowWidth = window.getDefaultDisplay().getWidth();
            int height = 0;
            int width = 0;
            // A QR resource takes precedence over an image path; the path is loaded by
            // ShareImageTask.
            if (qrCodeImageId != 0 || shareImagePath != null) {
                if (qrCodeImageId != 0) {
                    thumbnail.setImageResource(qrCodeImageId);
                } else {
                    imageTask = new ShareImageTask(this, shareImagePath);
                    imageTask.run();
                }
                thumbnail.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                closeImageView.setVisibility(View.VISIBLE);
                // The size is rounded to the nearest pixel: on a 1920x1080 display,
                // 1920*0.8+0.5=1536.5 gives 1536 and 1080*0.92+0.5=994.1 gives 994.
                height = (int) (windowHeight * 0.8 + 0.5);
                width = (int) (windowWidth * 0.92 + 0.5);
                shareDesTextView.setVisibility(View.VISIBLE);
                friendTipImageView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
                shareAdapter = new ShareGridAdapter(this);
                // The pinned row is shown when it has entries; otherwise the grid shows the full
                // list.
                if (pinnedList.size() > 0) {
                    shareAdapter.setItems(pinnedList);
                } else {
                    shareAdapter.setItems(shareList);
                }
                gridView.setAdapter(shareAdapter);
                gridView.setOnItemClickListener(this);
            } else {
                thumbnail.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                closeImageView.setVisibility(View.GONE);
                // Without a thumbnail the window is shorter: 1920*0.46+0.5=883.7 gives 883.
                height = (int) (windowHeight * 0.46 + 0.5);
                width = (int) (windowWidth * 0.92 + 0.5);
                shareDesTextView.setVisibility(View.VISIBLE);
                friendTipImageView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
                shareAdapter = new ShareGridAdapter(this);
                if (pinnedList.size() > 0) {
                    shareAdapter.setItems(pinnedList);
                } else {
                    shareAdapter.setItems(shareList);
                }
                gridView.setAdapter(shareAdapter);
                gridView.setOnItemClickListener(this);
            }
            // Applying the computed size to the window attributes shrinks the activity window to
            // it.
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = height;
            layoutParams.width = width;
            getWindow().setAttributes(layoutParams);
        } else {
            // When no app can take the share, a tip is shown and the activity closes straight
            // away.
            toast = DisplayUtils.showToastTip(this, toast, 2131427576);
            finish();
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop means the chooser never stays in the back stack once it is left.
        finish();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (imageTask != null && imageTask.isRunning()) {
            imageTask.cancel();
        }
        if (handler != null) {
            handler.removeMessages(1);
        }
    }
    /**
     * Picks what a tapped grid cell does: "more" expands the list, a synthetic target goes to
     * ShareSender, and any other target gets an explicit ACTION_SEND intent.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ShareTarget target = (ShareTarget) parent.getItemAtPosition(position);
        // Tapping "more" replaces the grid contents with the full list, and the activity stays
        // open.
        if (target.getLabel().equals(getString(2131428443))) {
           GridView gridview = gridView;
           shareAdapter.setItems(shareList);
           gridview.setAdapter(shareAdapter);
        } else {
            IFlyLogger.collect(3, target.getPackageName(), 1l);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String shareType = target.getMimeType();
            shareIntent.setType(shareType);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The text is also placed under sms_body, which messaging apps read instead of
            // EXTRA_TEXT.
            shareIntent.putExtra("sms_body", shareText);
            if (shareType != null && shareType.equals("image/*") && imageUri != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            // Synthetic targets are identified by label: the first uses destination 0 and the
            // timeline one uses destination 1.
            if (target.getLabel().equals(getString(2131428441))) {
                String[] shareIntentTypes = this.shareIntentTypes;
                shareByType(imageUri, 0);
            } else if (target.getLabel().equals(getString(2131428442))) {
                String[] shareIntentTypes = this.shareIntentTypes;
                shareByType(imageUri, 1);
            } else {
                ComponentName componentName = new ComponentName(target.getPackageName(), target.getClassName());
                shareIntent.setComponent(componentName);
                // The intent is explicit, so a target that has gone away raises
                // ActivityNotFoundException, which is reported with a toast.
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    toast = DisplayUtils.showToastTip(this, toast, 2131427575);
                }
            }
            // The activity closes after any share attempt, whatever its outcome.
            finish();
        }
    }
    /**
     * Chooses the payload kind. A non-empty image uri gives IMAGE, or WEBPAGE when shareUrl is
     * also non-empty; without a uri the result is TEXT, even if a url is set. Callers pass
     * imageUri as uri.
     */
    private void shareByType(Uri uri, int destination) {
        ShareType type;
        if (imageUri != null && imageUri.toString().length() > 0) {
            type = ShareType.IMAGE;
            if (shareUrl != null && shareUrl.length() > 0) {
                type = ShareType.WEBPAGE;
            }
        } else {
            type = ShareType.TEXT;
        }
        switch (type) {
            case TEXT:
                ShareSender.shareText(shareText, destination);
                break;
            case IMAGE:
                ShareSender.shareImage(uri.getPath(), destination);
                break;
            case WEBPAGE:
                // Destination 0 passes the title before the content, while destination 1 passes
                // them in the opposite order.
                if (destination == 0) {
                    if (shareUrl == null || shareUrl.length() == 0) {
                        ShareSender.shareText(shareText, destination);
                    } else {
                        ShareSender.shareWebpage(shareUrl, wxShareTitle, wxShareContent, uri.getPath(), destination);
                    }
                } else {
                    if (shareUrl == null || shareUrl.length() == 0) {
                        ShareSender.shareText(shareText, destination);
                    } else {
                        ShareSender.shareWebpage(shareUrl, wxShareContent, wxShareTitle, uri.getPath(), destination);
                    }
                }
                break;
        }
    }
    /**
     * Returns b when the two values are equal.
     */
    private static int min(int a, int b) {
        if (a >= b)
            return b;
        return a;
    }

    /**
     * 分享类型
     *
     */
    enum ShareType {
        //文本
        TEXT, 
        //网页
        WEBPAGE, 
        //图片
        IMAGE, 
    }
}
