package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The confirmation screen: "Yes" reports the screen's key to its sink, "No" only closes.
 */
public class MessageScreensTest {
	private static GameCanvas canvas;
	private String reported;

	@Test
	public void yesReportsTheKeyAndNoOnlyCloses() {
		assertEquals("Descend", answer(0));
		assertNull(answer(1));
	}

	/** Opens the screen, moves down from "Yes" the given number of times and presses fire. */
	private String answer(int downPresses) {
		Device.setUp();
		if (canvas == null) {
			canvas = new GameCanvas(false, null, 30);
		}
		reported = null;
		TextScreen screen = new TextScreen("Descend", "Yes", "No");
		screen.addLine("Descend to the next level?");
		screen.listener = new TextSink() {
			public void addLine(String s) {
				reported = s;
			}
		};
		screen.canvas = canvas;
		screen.init();
		for (int i = 0; i < downPresses; i++) {
			press(screen, Canvas.DOWN);
		}
		press(screen, Canvas.FIRE);
		return reported;
	}

	private static void press(TextScreen screen, int gameAction) {
		Input.keyPressed(0, gameAction);
		screen.update();
	}
}
