package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The one canvas of the game. It runs the frame loop, in which GameManager updates and draws the
 * screen stack, and hands key and pointer presses to Input.
 */
public class GameCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable {
	private final MIDlet midlet;
	private final int frameTime;

	public GameCanvas(boolean suppressKeyEvents, MIDlet midlet, int framesPerSecond) {
		super(suppressKeyEvents);
		this.midlet = midlet;
		// Milliseconds per frame: 20 fps gives 50 ms. A rate of 0 throws ArithmeticException.
		frameTime = 1000 / framesPerSecond;
		// GameManager is set up before the thread starts, so the first frame finds it.
		GameManager.init(this);
		new Thread(this).start();
	}

	public void run() {
		while (true) {
			Graphics g = getGraphics();
			// Screens below the top one may draw nothing, so each frame starts black.
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			GameManager.getInstance().render(g);
			flushGraphics();
			try {
				// The sleep is fixed, so render time adds to each frame and the real rate falls
				// below the one asked for.
				Thread.sleep(frameTime);
			}
			catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Leaves the game through the wrapper's exit check.
	 */
	public final void exit() {
		WRAPPER.checkLicense(midlet);
	}

	protected void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);
		// Numeric keys are a fallback for devices whose keys map to no game action.
		int digit = "24568".indexOf(keyCode);
		if (gameAction == 0 && digit >= 0) {
			// Order follows the string: 2 up, 4 left, 5 fire, 6 right, 8 down.
			gameAction = new int[] { UP, LEFT, FIRE, RIGHT, DOWN }[digit];
		}
		Input.keyPressed(keyCode, gameAction);
	}

	protected void pointerPressed(int x, int y) {
		Input.pointerPressed(x, y);
	}
}
