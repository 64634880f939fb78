/*
 * Calls the page's recoverCustomSymbols when the bottom dialog's button is clicked; the dialog and
 * the button index are not consulted.
 */
package app;

import android.content.DialogInterface;

class RecoverClickListener implements DialogInterface.OnClickListener
{

    
    final CustomSymbolSettingsPage page;
    /**
     * <p>Constructor for RecoverClickListener.</p>
     *
     * @param customSymbolSettingsPage a {@link app.CustomSymbolSettingsPage} object.
     */
    RecoverClickListener(CustomSymbolSettingsPage customSymbolSettingsPage)
    {
        this.page = customSymbolSettingsPage;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        page.recoverCustomSymbols();
    }
}
