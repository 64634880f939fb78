package app;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;

/**
 * The action of a recommended app's row: a button whose state is the app's download state.
 */
class ActionInfoImpl implements ActionInfo {
    final AppRecommendSubView owner;
    final AppRecommendInfo item;

    ActionInfoImpl(AppRecommendSubView owner, AppRecommendInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public int getType() {
        return ActionView.TYPE_BUTTON;
    }

    @Override
    public int getState() {
        // The download state is passed on as is; ActionView takes its low byte as the button text
        // code.
        return item.getState();
    }
}
