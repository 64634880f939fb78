package com.iflytek.inputmethod.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import app.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** Sharing the keyboard with friends offers the installed share targets and sends the text to the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class FriendShareTest {

    @Test
    public void chosenTargetGetsTheSharedText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WeChat is installed, but its share API is not available, so the plain send intent is used
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = "com.tencent.mm";
        activity.name = "com.tencent.mm.ui.tools.ShareImgUI";
        activity.exported = true;
        // The application's package name must match the activity's and the package's, or the three
        // do not describe one app.
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = activity.packageName;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = activity.packageName;
        wechat.applicationInfo = activity.applicationInfo;
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        pm.installPackage(wechat);
        pm.addOrUpdateActivity(activity);
        // The filter the plain send resolves against: an implicit start needs CATEGORY_DEFAULT,
        // and the type must match text/plain.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        ComponentName target = new ComponentName(activity.packageName, activity.name);
        pm.addIntentFilterForActivity(target, send);

        // The intent captured from this call is replayed into buildActivity, so the screen gets
        // the text and flag it was started with.
        ShareUtils.launchFriendShare(app, "try this keyboard", false);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        try (ActivityController<FriendShareActivity> c =
                     Robolectric.buildActivity(FriendShareActivity.class, started).setup()) {
            ShadowLooper.idleMainLooper();
            FriendShareActivity share = c.get();
            GridView targets = share.findViewById(ViewIds.friend_share_grid_view);
            // Only the one installed package answers, so the grid holds one target.
            assertEquals(1, targets.getAdapter().getCount());
            // A null convertView makes the adapter build a fresh item, whose click picks that
            // target.
            targets.getAdapter().getView(0, null, targets).performClick();
            Intent sent = Shadows.shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // The send is explicit: it names the chosen activity, not just the action.
            assertEquals(target, sent.getComponent());
            assertEquals("try this keyboard", sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
