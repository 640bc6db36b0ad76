/*
 * Singleton screen stack for the game canvas: push, pop and replace only queue requests, and
 * render applies them in call order, then updates the active screen and draws the stack bottom to
 * top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameManager {
	private static GameManager instance = null;
	private Vector stack;
	
	private GameScreen current;
	private GameScreen active;
	// pending operation: 1 push, 2 pop, 3 replace
	private short pendingOp;
	private Vector pendingScreens;
	private Vector pendingOps;
	
	private GameCanvas canvas;
	
	private GameManager(GameCanvas canvas) {
		stack = new Vector();
		current = null;
		active = null;
		pendingOp = 0;
		pendingScreens = new Vector();
		pendingOps = new Vector();
		this.canvas = canvas;
	}
	
	/**
	 * Only the first call creates the manager; later canvases are ignored, and getInstance returns
	 * null until this runs.
	 */
	public static synchronized void init(GameCanvas canvas) {
		if(instance == null) {
			instance = new GameManager(canvas);
		}
	}
	
	public static GameManager getInstance() {
		return instance;
	}
	
	public final void push(GameScreen gs) {
		pendingScreens.addElement(gs);		
		pendingOps.addElement(new Integer(1));
		
		current = gs;
		current.canvas = canvas;	
		pendingOp = 1;
	}
	
	public final void pop() {
		pendingOp = 2;
		pendingOps.addElement(new Integer(2));
	}
	
	public final void replace(GameScreen gs) {
		pendingScreens.addElement(gs);		
		pendingOps.addElement(new Integer(3));
		
		current = gs;
		current.canvas = canvas;

		pendingOp = 3;
	}
	
	public final void render(Graphics g) {
		//	if someone preloads the push, pop, and replace
		//  actions we should call them all by order
		//	or weird and buggy actions will occour
		while(!pendingOps.isEmpty()) {
			pendingOp = 0;
			
			if(!pendingOps.isEmpty()) {
				pendingOp = ((Integer)pendingOps.elementAt(0)).shortValue();
				pendingOps.removeElementAt(0);
				
				if(pendingOp != 2) {
					current = (GameScreen)pendingScreens.elementAt(0);
					pendingScreens.removeElementAt(0);
				}
			}
			
			// replace
			if(pendingOp == 3) {
				if(active != null) {
					active.dispose();
				}
				
				// Replace needs a non-empty stack; it disposes the active screen and overwrites
				// the top slot in place.
				stack.setElementAt(current, stack.size() - 1);
				active = current;
				
				active.init();
				pendingOp = 0;
				continue;
			}
			
			// pop
			else if(pendingOp == 2) {
				// Pop with no active screen leaves the stack unchanged.
				if(active != null) {
					active.dispose();

					stack.removeElementAt(stack.size() - 1);					
					active = null;
					
					if(stack.size() != 0) {
						active = (GameScreen)stack.elementAt(stack.size() - 1);
					}
					
				}
				
				pendingOp = 0;
				continue;
			}
			
			// push
			else if(pendingOp == 1) {
				active = current;
				active.init();

				stack.addElement(active);				
				pendingOp = 0;
			}
		}
		
		if(active != null) {
			active.update();
		}	
			
		// Lower screens are drawn first with false, so the active top screen, drawn last with
		// true, paints over them.
		for(int i = 0; i < stack.size() - 1; i++) {
			GameScreen e = (GameScreen)stack.elementAt(i);
			// call setActive before render
			e.setActive(false);
			e.render(g, false);
		}
		
		if(active != null) {
			active.setActive(true);
			active.render(g, true);
		} 
	}
}
