/*
 * Base class for phrase views. Subclasses create a view, bind it and report a type number. The
 * static create method maps each type number to a concrete subclass.
 */
package app;

import android.content.Context;
import android.view.View;

public abstract class PhraseViewProvider {

    public abstract View createView();

    public abstract void bindView(View view);

    /**
     * Each subclass returns the number that create uses to build it. For example,
     * PhraseListViewProvider returns 2.
     */
    public abstract int getViewType();

    protected PhraseViewProvider() {

    }

    /**
     * 根据显示布局类别创建对应的布局，未知类别返回 null
     *
     * @param viewType      显示布局类别
     * @param context     Context 对象
     * @param phraseSource     UserPhraseDataStore对象
     * @param dpiDisplayKeyboardHeight 仅用于类别 1 的布局
     * @return PhraseViewProvider
     */
    public static PhraseViewProvider create(int viewType, Context context, UserPhraseDataStore phraseSource, int dpiDisplayKeyboardHeight) {
        PhraseViewProvider provider = null;
        switch (viewType) {
            case 1:
                provider = new UserPhraseListView(context, phraseSource, dpiDisplayKeyboardHeight);
                break;
            case 2:
                provider = new PhraseListViewProvider(context, phraseSource);
                break;
            default:
        }
        return provider;
    }

}
