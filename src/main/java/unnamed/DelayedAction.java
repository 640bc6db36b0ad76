package unnamed;

/**
 * 
 * 
 * 
 * Provides the functionality of a delayed action that switches
 * to a specific screen after a delay.
 */
public abstract class DelayedAction extends GameScreen implements Runnable {
    
    private long delay = 2000;
    private Thread thread;
    private GameScreen target;
    
    public DelayedAction(GameScreen target) {
        this.target = target;
    }
    public DelayedAction(GameScreen target, long delay){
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
        GameManager.getInstance().replace(target);
    }
    
    public void init(){
        // Starting the timer in init means the countdown begins when the screen is shown, not when
        // it is built.
        thread = new Thread(this);
        thread.start();
    }
}
