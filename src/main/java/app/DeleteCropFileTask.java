/*
 * Clears the greetings picture directory reported by GreetingsCropActivity, deleting its child
 * files with FileUtils only when that path exists on disk.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsCropActivity;
import com.iflytek.inputmethod.input.view.display.greetings.GreetingsVariblessComposeActivity;

import java.io.File;

public class DeleteCropFileTask implements Runnable {
    final GreetingsVariblessComposeActivity activity;

    public DeleteCropFileTask(GreetingsVariblessComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File cropFile = new File(GreetingsCropActivity.getGreetingsPicDir());
        // The existence check keeps the delete helper from being called on a missing path; the
        // path is looked up again for the delete call.
        if (cropFile.exists()) {
            FileUtils.deleteChildFile(GreetingsCropActivity.getGreetingsPicDir());
        }
    }
}
