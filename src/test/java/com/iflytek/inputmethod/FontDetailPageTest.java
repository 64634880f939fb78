package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.security.XorUtils;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.inputmethod.depend.notice.entity.NoticeData.NoticeType;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;
import com.iflytek.inputmethod.oppo.R;
import com.iflytek.inputmethod.setting.container.CusPreferenceActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.NoticeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The font detail page (18432), opened from a font notice, shows the font the font server answers with. */
@RunWith(RobolectricTestRunner.class)
public class FontDetailPageTest {

    private Application app;
    private HttpServer server;

    @Before
    public void serveFontInfo() throws Exception {
        app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
        GetFontProtos.FontResItem font = new GetFontProtos.FontResItem();
        // The same id as the notice's mCilentId below, so the page shows this font.
        font.clientId = "1001";
        font.name = "Brush Script";
        // This description is the text the test waits for on the page.
        font.desc = "A hand-drawn font";
        font.price = "0";
        GetFontProtos.FontCategory category = new GetFontProtos.FontCategory();
        category.res = new GetFontProtos.FontResItem[]{font};
        GetFontProtos.FontResponse response = new GetFontProtos.FontResponse();
        response.base = new CommonProtos.CommonResponse();
        response.base.retCode = "000000";
        response.cat = new GetFontProtos.FontCategory[]{category};
        response.isEnd = 1;
        // Gzipped once here; only the xor step below depends on the request.
        byte[] zipped = ZipUtils.gZip(MessageNano.toByteArray(response));
        // Port 0 lets the system pick a free loopback port, which is read back below for the
        // server address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // the operation server's reply form: gzip, then xor keyed by the request time and length
            String query = exchange.getRequestURI().getQuery();
            // Takes the last t parameter's digits, e.g. "a=1&t=123&b=2" gives "123"; a query
            // without t doesn't match and is left whole.
            String time = query.replaceAll(".*(^|&)t=([0-9]+).*", "$2");
            // The key is the time digits followed by the gzipped length in decimal, e.g. t=123
            // with 40 bytes gives "12340".
            byte[] body = XorUtils.encrypt(zipped, (time + zipped.length).getBytes(StandardCharsets.UTF_8));
            // The declared length is that of the body written below.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // the user has accepted the privacy statement and allowed network use, and the font server
        // of this run is on this machine
        AssistSettings.setOplusOemHasShowTip(true);
        AssistSettings.setBoolean("oem_is_not_show_prompt", true);
        // The handler sits at "/", so the "/blc" path and anything under it reach it.
        UrlAddresses.setUrlForServer("operationblc", "http://127.0.0.1:" + server.getAddress().getPort() + "/blc");
    }

    @After
    public void stopServer() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void fontNoticeOpensTheFontDetail() throws Exception {
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NoticeItem notice = new NoticeItem();
        notice.mType = NoticeType.NOTIFY;
        notice.mTypeId = 1031;
        notice.mActionId = 3044;
        notice.mCilentId = "1001";
        Intent started = NoticeUtils.createNoticeIntent(app, notice);
        // The notice resolves to the font detail view type; -1 marks a missing extra.
        assertEquals(18432, started.getIntExtra(SettingLauncher.EXTRA_LAUNCH_VIEW_TYPE, -1));
        try (ActivityController<CusPreferenceActivity> c =
                     Robolectric.buildActivity(CusPreferenceActivity.class, started).setup()) {
            View page = c.get().getWindow().getDecorView();
            // The server answers on its own thread; each round sleeps, then runs what was posted
            // to the main looper; 250 rounds of 20 ms cap the wait near 5 s.
            for (int i = 0; i < 250 && find(page, "A hand-drawn font") == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Checked again after the loop, so a timeout fails here.
            assertNotNull(find(page, "A hand-drawn font"));
            assertNotNull(find(page, app.getString(R.string.button_text_download)));
        }
    }

    /**
     * Depth first, and only shown text views count, so a hidden view with the same text is passed
     * over.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
