package unnamed;

/*
 * Callback listens for events from this task
 */

class CallbackTask implements Runnable
{
    protected final AdHelper browser;
    private Callback listener;

    public CallbackTask( AdHelper link )
    {
        this.browser = link;
    }

    /**
     * The listener is optional. An exception from onStart or execute skips onComplete and reaches
     * onError; one thrown in onComplete also reaches onError.
     */
    public final void run()
    {
        try
        {
            // notify task started
            if ( listener != null )
                listener.onStart();

            // call the overridable task body
            execute();
            
            // notify done
            if ( listener != null )
                listener.onComplete();
        }
        catch ( Exception ex )
        {
            // send error notification
            if ( listener != null )
                listener.onError( ex );
        }
    }
    
    /**
     * Does nothing here; subclasses put the task's work in this method.
     */
    protected void execute()
    {
        
    }

    public final void setListener( Callback listener )
    {
        this.listener = listener;
    }
}
