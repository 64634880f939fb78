package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.ICustomCand;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * Adapter bridging {@link CustomCandHandler} to the underlying {@link ICustomCand}
 * supplied by the data provider.
 *
 * <p>The {@link ICustomCand} instance provides the concrete candidate behavior (load,
 * matched-res lookup, validity checks and greetings); this adapter forwards calls to it
 * and adds a small amount of glue logic.</p>
 */
class CustomCandAdapter implements CustomCandHandler {
    final DefaultInputDataManager manager;

    CustomCandAdapter(DefaultInputDataManager manager) {
        this.manager = manager;
    }

    /** Load the custom candidate list asynchronously. */
    @Override
    public void loadCustomCand(OnSimpleFinishListener<CustomCandList> listener) {
        // Calls on the result of getCustomCand() without a null check, unlike the helper and
        // greetings methods below.
        manager.dataProvider.getCustomCand().load(listener);
    }

    /** Whether custom candidate support is enabled. */
    @Override
    public boolean isSupportCustom2() {
        return manager.dataProvider.getCustomCand().isSupportCustom();
    }

    /** Whether the given type equals the keyboard's mode 8. */
    @Override
    public boolean matchesInputType(int type) {
        return manager.keyboardStatus.getMode(8) == type;
    }

    /** Return the scale factor matched to the current orientation and input controller size ratio. */
    @Override
    public float getMatchedRatio() {
        // The ratio is the matched drawable ratio for the current orientation times the controller
        // scale. For example, 0.8 * 1.25 gives 1.0.
        boolean isLandScape = manager.keyboardStatus.isLandscape();
        float matchedScale =
                manager.dataProvider.getCustomCand().getMatchRes(isLandScape).macthed_ratio_drawable
                        * manager.inputController.getScale();
        return matchedScale;
    }


    @Override
    public boolean isCustomEnabled() {
        // Returns whether the keyboard is in custom mode.
        return manager.keyboardStatus.isCustomMode();
    }

    /** Return the custom-candidate helper, or null if there is no custom candidate data. */
    @Override
    public CustomCandNoticeManager getCustomCandHelper() {
        ICustomCand candData = manager.dataProvider.getCustomCand();
        return candData != null ? candData.getCustomCandHelper() : null;
    }

    /** Ask the custom candidate store to remove invalid custom entries. */
    @Override
    public void deleteInvalidCustom() {
        ICustomCand candData = manager.dataProvider.getCustomCand();
        if (candData != null) {
            candData.deleteUnValid();
        }
    }

    /** Return the greetings drawable for the tools area, or null if there is no custom candidate data. */
    @Override
    public AbsDrawable getGreetingsDrawable() {
        ICustomCand candData = manager.dataProvider.getCustomCand();
        return candData != null ? candData.getGreetingsDrawableInTools() : null;
    }

    /** Return the display mode of the input view. */
    @Override
    public int getDisplayMode() {
        // Returns the input view's display mode.
        return manager.inputController.getMode();
    }
}
