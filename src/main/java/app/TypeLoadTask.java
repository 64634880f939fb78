/*
 * Loads the render holder for one tab type on the owner and always ends by calling the owner's
 * postTabLoad. A holder already held by the owner is passed on as is. Otherwise style data comes
 * from the owner's cache or from the entity, and is cached when fetched. The task then builds a
 * new holder from that data and the type's tabs and applies the theme. If no style set exists, it
 * still posts a null holder so the listener gets an answer.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.ArrayList;

class TypeLoadTask implements Runnable {
    final MenuDataImpl         owner;
    final int                  type;
    final boolean              refresh;
    final OnTypeFinishListener listener;

    TypeLoadTask(MenuDataImpl owner, int type, boolean refresh, OnTypeFinishListener listener) {
        this.owner = owner;
        this.type = type;
        this.refresh = refresh;
        this.listener = listener;
    }

    @Override
    public void run() {
        ThemeRenderHolder tab = owner.getTab(type);

        if (tab != null) {
            owner.postTabLoad(type, tab, refresh, listener);
        } else {
            ThemeDrawDispatcher dispatcher = owner.getTabData(type);

            if (dispatcher == null) {
                // A null from the entity ends the task early, and no partial holder is built.
                dispatcher = owner.entity.get().getStyleSet(type);

                if (dispatcher == null) {
                    owner.postTabLoad(type, null, refresh, listener);
                    return;
                }

                // Caching here lets later loads of the same type skip the entity lookup.
                owner.cacheTabData(type, dispatcher);
            }

            ArrayList<ThemeItem> tabs = owner.entity.get().getTabs(type);
            ThemeRenderHolder tabHolder = new ThemeRenderHolder();

            tabHolder.setDispatcher(dispatcher);
            tabHolder.setItems(tabs);

            // The theme is applied twice, first with the flag false and then true, both before the
            // holder is posted.
            tabHolder.applyTheme(owner.context, owner, false, owner.theme);
            tabHolder.applyTheme(owner.context, owner, true, owner.theme);

            owner.postTabLoad(type, tabHolder, refresh, listener);
        }
    }
}
