/*
 * Collects a form's fields and submits them through the browser when a command fires on an item.
 * The vector holds the form's elements. commandAction builds the parameter string from them,
 * replaces the form's contents with a wait message and sends the request.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public final class FormSubmit extends Vector implements ItemCommandListener
{
    private final String method;
    private final String action;
    private final AdHelper browser;
    
    public FormSubmit( AdHelper link, String method, String action )
    {
        this.browser = link;
        this.method = method;
        this.action = action;
    }

    /**
     * Only FormParameter elements become parameters; any other element in the vector is skipped.
     */
    public final void commandAction( Command cmd, Item item )
    {
        StringBuffer params = new StringBuffer();
        
        for( int i=0; i<size(); ++i )
        {
            Object obj = elementAt( i );
            if ( obj instanceof FormParameter )
            {
                FormParameter nv = (FormParameter) obj;
                AdHelper.appendParameter( params, nv.getName(), nv.getValue() );
            }
        }

        ((Form) browser).deleteAll();
        ((Form) browser).append( "Please wait." );

        // The method check ignores case; a null or non-"post" method sends a GET, with the
        // parameters appended to the action after "?".
        if ( method != null && method.toLowerCase().equals( "post" ) )
            browser.sendPost( action, params.toString() );
        else
            browser.sendGet( action + "?" + params.toString() );
    }
}
