package unnamed;

/**
 * 
 * 
 * 
 * Provides the functionality of a delayed action that switches
 * to a specific screen after a delay.
 */
public abstract class DelayedAction extends Screen implements Runnable {
    
    private long delay = 2000;
    private Thread thread;
    private Screen target;
    
    public DelayedAction(Screen target) {
        this.target = target;
    }
    public DelayedAction(Screen target, long delay){
        this.target = target;
        this.delay = delay;
    }
    
    
    public void run() {
        
        try {
            // An interrupted sleep is ignored and the switch to the target happens at once.
            Thread.sleep(delay);
        }
        catch (InterruptedException e) {}
        
        // This runs on the worker thread, not the game loop thread.
        GameManager.getInstance().replaceScreen(target);
    }
    
    public void init(){
        // Starting the timer in init means the countdown begins when the screen is shown, not when
        // it is built.
        thread = new Thread(this);
        thread.start();
    }
}
