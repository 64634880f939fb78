/*
 * Handles a tap on the title bar's back image, wired up in setTitle, by calling goBack(null) on
 * the page's navigator.
 */
package app;

import android.view.View;

class BackClickListener7 implements android.view.View.OnClickListener {

    final ExpressionClassifyPage page;

    BackClickListener7(ExpressionClassifyPage page1) {
        super();
        page = page1;
    }

    @Override
    public void onClick(View view) {
        page.navigator.goBack(null);
    }
}
