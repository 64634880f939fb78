/*
 * Synchronous getter that builds a drawable from the title captured at construction by calling the
 * manager's createTextDrawable, passing along the requested id and the given multi-color text
 * drawable.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;

class TitleDrawableGetter
    implements ImageGetterDirect
{
    final MenuDataProvider provider;
    final String title;

    TitleDrawableGetter(MenuDataProvider menuDataProvider, String s)
    {
        provider = menuDataProvider;
        title = s;
    }

    @Override
    public AbsDrawable getDrawable(String id, MultiColorTextDrawable multiColorTextDrawable)
    {
        return provider.controller.createTextDrawable(title, id, multiColorTextDrawable);
    }
}
