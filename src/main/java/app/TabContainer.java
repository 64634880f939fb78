/*
 * Contract for a settings view that hosts sub views and switches among them by index.
 */
package app;

import android.content.Intent;
import android.view.View;

public interface TabContainer extends SettingView {

    void switchTo(int index, Intent intent);

    void addSubView(SubView inputMethodView);

    void cancelLight(int i);

    void reset();

    View getTabView();

}
