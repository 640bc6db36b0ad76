/*
 * Tests Menu on a 60-pixel-wide menu sized by the default font, so wrapped words and groups spread
 * over several lines and pages. Null entries act as spacer lines, and each colored group is a run
 * of lines. The checks cover wrapping, spacers and selection after painting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Menu: long words, spacer lines and color runs across pages.
 */
public class MenuTest {

	/** A menu two lines tall and 60 pixels wide. */
	private static Menu menu() {
		Device.setUp();
		// The height is two default-font lines plus 20, matching the two-line menu that menu()
		// describes.
		return new Menu(0, 0, 60, 20 + 2 * Font.getDefaultFont().getHeight());
	}

	private static void paint(Menu m) {
		m.paint(Image.createImage(60, 100).getGraphics());
	}

	/**
	 * The timeout ends the test if wrapping a word wider than 60 pixels never moves forward.
	 */
	@Test(timeout = 5000)
	public void aWordWiderThanTheMenuGetsALineOfItsOwn() {
		Menu m = menu();
		m.addWrappedLine("Unidentifiable");
		m.addWrappedLineGroup("a Swordsmanship", 0xff0000);
		assertEquals(3, m.size());
		m.setSelectedIndex(2);
		assertEquals("Swordsmanship", m.getSelected());
	}

	@Test
	public void aSpacerMayComeFirst() {
		Menu m = menu();
		m.addLine(null);
		m.addLine("Back");
		Menu n = menu();
		n.addWrappedLineGroup(null, 0xff0000);
		n.addWrappedLineGroup("Red", 0xff0000);
		paint(m);
		paint(n);
		m.setSelectedIndex(1);
		assertEquals("Back", m.getSelected());
	}

	@Test
	public void aPageStartingWithASpacerBetweenRunsPaints() {
		Menu m = menu();
		m.addWrappedLineGroup("a", 0xff0000);
		m.addWrappedLineGroup("b", 0xff0000);
		// The null group is a spacer at index 2 between two colored runs, so "c" sits at index 3.
		m.addWrappedLineGroup(null, 0);
		m.addWrappedLineGroup("c", 0x0000ff);
		m.addWrappedLineGroup("d", 0x00ff00);
		m.setSelectedIndex(3);
		paint(m);
		assertEquals("c", m.getSelected());
	}
}
