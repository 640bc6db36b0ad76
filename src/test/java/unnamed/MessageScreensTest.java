package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The confirmation screen: "Yes" reports the screen's key to its sink, "No" only closes. Keys 2, 8
 * and 5 work as up, down and fire.
 */
public class MessageScreensTest {
	/**
	 * Shared by all tests; open builds it only on first use.
	 */
	private static GameCanvas canvas;
	private String reported;

	@Test
	public void yesReportsTheKeyAndNoOnlyCloses() {
		// Fire on "Yes" reports the screen's key. One step down reaches "No", which reports
		// nothing.
		assertEquals("Descend", answer(0));
		assertNull(answer(1));
	}

	@Test
	public void digitKeysCountAsUpDownAndFire() {
		assertEquals("Descend", answer("5"));
		// "85" goes down to "No" and fires. "825" goes down, comes back up to "Yes" and fires.
		assertNull(answer("85"));
		assertEquals("Descend", answer("825"));
	}

	/** Opens the screen and presses the given keys on the game's canvas. */
	private String answer(String keys) {
		TextScreen screen = open();
		for (int i = 0; i < keys.length(); i++) {
			// The char widens to its code, so '5' is passed as 53.
			canvas.keyPressed(keys.charAt(i));
			// Each key is handled before the next one is pressed.
			screen.update();
		}
		return reported;
	}

	/** Opens the screen, moves down from "Yes" the given number of times and presses fire. */
	private String answer(int downPresses) {
		TextScreen screen = open();
		for (int i = 0; i < downPresses; i++) {
			press(screen, Canvas.DOWN);
		}
		press(screen, Canvas.FIRE);
		return reported;
	}

	private TextScreen open() {
		Device.setUp();
		if (canvas == null) {
			// the game's canvas without the frame loop, so the test drives the screen itself
			canvas = new GameCanvas(false, null, 30) {
				public void run() {
				}
			};
		}
		// Cleared so that an earlier answer cannot show through.
		reported = null;
		TextScreen screen = new TextScreen("Descend", "Yes", "No");
		screen.addLine("Descend to the next level?");
		screen.listener = new ConfirmListener() {
			public void confirmed(String s) {
				reported = s;
			}
		};
		screen.canvas = canvas;
		screen.init();
		return screen;
	}

	private static void press(TextScreen screen, int gameAction) {
		Input.keyPressed(0, gameAction);
		screen.update();
	}
}
