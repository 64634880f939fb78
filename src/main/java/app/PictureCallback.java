/*
 * Forwards the data manager's picture events to the view's handler as messages 10, 2 and 9, each
 * carrying the received data.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

class PictureCallback implements ExpPictureListener2 {
    final ExpressionPictureView view;

    PictureCallback(ExpressionPictureView view) {
        this.view = view;
    }

    @Override
    public void onPictureAdded(ExpPictureData data) {
        view.handler.sendMessage(view.handler.obtainMessage(10, data));
    }

    @Override
    public void onPicturesLoaded(List<ExpPictureData> datas) {
        view.handler.sendMessage(view.handler.obtainMessage(2, datas));
    }

    @Override
    public void onPicturesRemoved(List<ExpPictureData> datas) {
        // Marks the list as loaded, so loadData stops notifying the emoji listener. While an
        // update is pending, it also queues message 3 now and message 1 three seconds later.
        view.listLoaded = true;
        view.handler.sendMessage(view.handler.obtainMessage(9, datas));

        if (view.pendingRefresh) {
            view.handler.sendEmptyMessageDelayed(1, 3000L);
            view.handler.sendEmptyMessage(3);
        }
    }
}
