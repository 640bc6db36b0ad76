/*
 * Forwards any command on its item to the browser's openLink, passing the url and data given at
 * construction and ignoring which command fired.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public final class LinkListener implements ItemCommandListener
{
    private final String url;
    private final String data;
    private final AdHelper browser;
    
    public LinkListener( AdHelper browser, String url, String data )
    {
        this.browser = browser;
        this.url = url;
        this.data = data;   
    }

    public final void commandAction( Command cmd, Item item )
    {
        browser.openLink( url, data );
    }
}
