package com.iflytek.inputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Functions of the running keyboard, reached the way its users reach them: through the services
 * the main bundle publishes once FlyIME has started.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardFunctionsTest {

    private Application app;

    @Before
    public void showKeyboard() {
        app = RuntimeEnvironment.getApplication();
        KeyboardDevice.showKeyboard(app);
    }

    @Test
    public void copiedTextEntersClipboardHistory() throws Exception {
        IClipBoard clipBoard = (IClipBoard) FIGI.getBundleContext().getServiceSync(IClipBoard.class.getName());
        assertNotNull(clipBoard);
        ClipboardManager system = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        system.setPrimaryClip(ClipData.newPlainText(null, "copied words"));
        final List<String> history = new ArrayList<>();
        for (int i = 0; i < 100 && !history.contains("copied words"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            clipBoard.getClipBoardDataManager().getAllData(items -> { history.clear(); history.addAll(items); });
        }
        assertTrue(history.contains("copied words"));
    }
}
