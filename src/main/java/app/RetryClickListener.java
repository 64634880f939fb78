/*
 * Handles the retry tap on the load error view: with a network it calls loadContent again,
 * otherwise checkNetwork's toast shows and the error view stays.
 */
package app;

import android.view.View;

class RetryClickListener
    implements android.view.View.OnClickListener
{
    final ExpressionClassifyPage page;

    RetryClickListener(ExpressionClassifyPage expressionClassifyPage)
    {
        page = expressionClassifyPage;
    }

    @Override
    public void onClick(View view)
    {
        if (page.checkNetwork())
        {
            page.loadContent();
            return;
        } else
        {
            page.showLoadError();
            return;
        }
    }
}
