/*
 * Declares one setup hook that receives a MenuBuilder.
 */
package app;

import androidx.appcompat.view.menu.MenuBuilder;

public interface Initializable {
    void initialize(MenuBuilder menuBuilder);
}
