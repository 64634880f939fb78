package app;

import android.view.View;

/**
 * Back button on the candidate page that returns to the previous settings view.
 */
class CustomCandBackListener implements View.OnClickListener
{

    
    final CustomCandPage page;
    /**
     * <p>Constructor for CustomCandBackListener.</p>
     *
     * @param customCandPage a {@link app.CustomCandPage} object.
     */
    CustomCandBackListener(CustomCandPage customCandPage)
    {
        this.page = customCandPage;
    }
    
    @Override
    public void onClick(View view)
    {
        page.viewManager.goBack(null);
    }
}
