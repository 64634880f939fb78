/*
 * Default InstallReminder: it shows a fixed-size DefaultProgress view while a bundle installs,
 * does nothing while waiting, and shows an error toast on failure.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.iflytek.figi.InstallReminder;
import com.iflytek.figi.R;
import com.iflytek.figi.reminder.DefaultProgress;

/**
 * 默认的插件安装提示，显示一个进度视图
 */
public class DefaultInstallReminder implements InstallReminder {

    @Override
    public View onCreateView(Context context) {
        DefaultProgress progressView = new DefaultProgress(context);
        // Set progress view size, 96dp * 96dp
        int size = (int) (context.getResources().getDisplayMetrics().density * 96);
        progressView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return progressView;
    }
    @Override
    public void onWait(Context context, View reminderView) {

    }

    @Override
    public boolean onError(Context context, View reminderView) {
        Toast.makeText(context, R.string.figi_install_error, Toast.LENGTH_SHORT).show();
        // Always returns true after queuing the toast, whatever the error was.
        return true;
    }
}
