/*
 * Draws a full-screen game menu and handles its keys. Colours and two flags come from application
 * properties, each with a default. The title banner and the unselected item strip are drawn once
 * into off-screen images and rebuilt only when the screen width changes. `paint` stacks the
 * banner, an optional welcome line, the logo and the strip, then redraws the selected row over the
 * strip. Key presses either move the selection or scroll the content, and Fire passes the selected
 * item to the owning `AdHelper`.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameMenuCanvas extends Canvas {
	private final MenuItem[] items;
	private final Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
	/**
	 * Row height and title layout both use the large title font, even though the item labels are
	 * drawn in it too.
	 */
	private final int titleHeight = titleFont.getHeight();
	private final int menuBgColor;
	private final int menuFontColor;
	private final int menuSelectFontColor;
	private final int menuSelectBgColor;
	private final int menuSelectBorderColor;
	private final int titleBorderColor;
	private final int titleBgColor;
	private final int titleFontColor;
	private final boolean showUser;
	private final boolean centerLogo;
	private final Image logoImage;
	
	/**
	 * Any failure yields null, which callers treat as "no image".
	 */
	private static Image loadImage(String name) {
		try {
			return Image.createImage(name);
		} catch (Exception e) {}
		return null;
	}
	
	private int selectedIndex;
	private int scrollOffset;
	private Image iconImage;
	/**
	 * Stays 0 when the icon sheet is missing, so rows then size to the font alone.
	 */
	private int iconSize;
	private Image titleImage;
	private Image menuImage;
	private final int itemHeight;
	private final AdHelper owner;
	public GameMenuCanvas(AdHelper owner, MenuItem[] items) {
		setTitle(Strings.gameMenu);
		setFullScreenMode(true);
		final MIDlet midlet = owner.getMidlet();
		this.owner = owner;
		this.items = items;
		titleBgColor = AdHelper.parseInt(midlet.getAppProperty("MenuTitleBackgroundColor"), 0x282828);
		titleBorderColor = AdHelper.parseInt(midlet.getAppProperty("MenuTitleBorderColor"), 0x3B3B3B);
		titleFontColor = AdHelper.parseInt(midlet.getAppProperty("MenuTitleFontColor"), 0xFF9905);
		menuBgColor = AdHelper.parseInt(midlet.getAppProperty("MenuBackgroundColor"), 0x000000);
		menuFontColor = AdHelper.parseInt(midlet.getAppProperty("MenuFontColor"), 0x499BD5);
		menuSelectFontColor = AdHelper.parseInt(midlet.getAppProperty("MenuSelectFontColor"), 0x499BD5);
		menuSelectBgColor = AdHelper.parseInt(midlet.getAppProperty("MenuSelectBackgroundColor"), 0x0E283A);
		menuSelectBorderColor = AdHelper.parseInt(midlet.getAppProperty("MenuSelectBorderColor"), 0x323232);
		showUser = AdHelper.parseBoolean(midlet.getAppProperty("MenuShowUser"), true);
		centerLogo = AdHelper.parseBoolean(midlet.getAppProperty("MenuCenterLogo"), true);
		logoImage = loadImage("/hovr/hovr.png");
		iconImage = loadImage("/hovr/icon.png");
		if (iconImage != null) {
			iconSize = iconImage.getHeight();
		}
		// Row height is the taller of the font and the icon, plus 4 pixels. A 16-pixel icon with a
		// 20-pixel font gives 24.
		itemHeight = (titleHeight > iconSize ? titleHeight : iconSize) + 2 + 2;
	}
	
	/**
	 * Draw the icon
	 */
	private void drawIcon(Graphics g, int idx, int x, int y) {
		// The icon sheet is a horizontal strip of square frames, each one sheet-height wide.
		// Clipping to one square and shifting the sheet left by idx*iconSize shows frame idx; with
		// idx 2 and size 16 the sheet is drawn at x-32.
		if (iconImage != null) {
			int oldx = g.getClipX();
			int oldy = g.getClipY();
			int oldWidth = g.getClipWidth();
			int oldHeight = g.getClipHeight();
			g.setClip(x, y, iconSize, iconSize);
			g.drawImage(iconImage, x - idx * iconSize, y, Graphics.TOP | Graphics.LEFT);
			g.setClip(oldx, oldy, oldWidth, oldHeight);
		}
	}
	
	/**
	 * Rows are drawn with the border in the background colour, so unselected items look
	 * borderless. Only the selected row gets a visible border, when `paint` redraws it.
	 */
	private Image getMenuImage() {
		int w = getWidth();
		if (menuImage == null || menuImage.getWidth() != w) {
			menuImage = Image.createImage(w, items.length * itemHeight);
			Graphics g = menuImage.getGraphics();
			g.setFont(titleFont);
			for (int n = 0; n < items.length; n++) {
				drawItem(items[n], g, w, n, 0, menuBgColor, menuBgColor, menuFontColor);
			}
		}
		return menuImage;
	}
	
	private void drawItem(MenuItem item, Graphics g, int width, int index, int yOffset, int bgColor, int borderColor, int fontColor) {
		// `yOffset` lets `paint` redraw one row exactly where the cached strip placed it.
		int ypos = yOffset + index * itemHeight;
		g.setColor(bgColor);
		g.fillRect(0, ypos, width, itemHeight);
		g.setColor(borderColor);
		g.drawRect(0, ypos, width, itemHeight);
		MenuItem item2 = item;
		String command = item2.getUri();
		// Chooses the icon frame from the item's URI: start 1, login 2, help 4, community 5, exit
		// 6, anything else 3. Frame 0 is used by the title banner.
		int iconIndex = "cmd:start".equals(command) ? 1 : 
			"cmd:login".equals(command) ? 2 :
			"cmd:exit".equals(command) ? 6:
			"cmd:help".equals(command) ? 4: 
			"cmd:community".equals(command) ? 5: 3;
		int padding = 5;
		drawIcon(g, iconIndex, padding, ypos + (itemHeight - iconSize) / 2);
		g.setColor(fontColor);
		g.drawString(item.getLabel(), padding + iconSize + padding, ypos + (itemHeight - titleFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
	}
	
	/** Return the title image. */
	private Image getTitleImage() {
		String title = getTitle();
		// With no title set, no banner is drawn and the content starts at the top.
		if (title == null) {
			return null;
		}
		int width = getWidth();
		if (titleImage == null || titleImage.getWidth() != width) {
			int padding = 3;
			// Banner height is the taller of the icon and the title font, plus 3 pixels above and
			// below, with a border line on the bottom row.
			int height = (iconSize > titleFont.getHeight()? iconSize : titleFont.getHeight()) + padding + padding;
			titleImage = Image.createImage(width, height);
			Graphics g = titleImage.getGraphics();
			g.setColor(titleBgColor);
			g.fillRect(0, 0, width, height);
			g.setColor(titleBorderColor);
			g.drawLine(0, height - 1, width, height - 1);
			padding = 4;
			drawIcon(g, 0, padding, padding - 1);
			//draw text
			g.setFont(titleFont);
			g.setColor(titleFontColor);
			g.drawString(title, padding + iconSize + padding, (height - titleFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
		}
		return titleImage;
	}
	
	protected void paint(Graphics g) {
		int width = getWidth();
		int height = getHeight();
		int paintZore = 0;
		g.setColor(menuBgColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		Image banner = getTitleImage();
		if (banner != null) {
			g.drawImage(banner, 0, 0, Graphics.TOP | Graphics.LEFT);
			// `paintZore` is the running y position where the next block is drawn.
			paintZore += banner.getHeight();
			// Clips everything after the banner to the area below it, so scrolled content cannot
			// draw over the banner.
			g.setClip(0, banner.getHeight(), width, getHeight() - banner.getHeight());
		}
		
		//paint scroll
		g.translate(0, scrollOffset);
		if (showUser) {
			String[] toc = AdCache.readToc();
			String loginname = null;
			// A name is shown only when the cache record has exactly three entries, with the name
			// first. Otherwise the line reads "Unregistered".
			if (toc != null && toc.length == 3) {
				loginname = toc[0];
			}
			g.setColor(menuFontColor);
			g.setFont(menuFont);
			String welcomeText = "Unregistered";
			if (loginname != null) {
				welcomeText = new StringBuffer().append("Welcome ").append(loginname).toString();
			}
			// The welcome text is right-aligned with a 5-pixel margin.
			g.drawString(welcomeText, width - menuFont.stringWidth(welcomeText) - 5, paintZore, Graphics.TOP | Graphics.LEFT);
			paintZore += menuFont.getHeight();
		}
		Image logo = this.logoImage;
		if (logo != null) {
			int x = centerLogo ? (width - logo.getWidth()) / 2 : 5;
			g.drawImage(logo, x, paintZore, Graphics.TOP | Graphics.LEFT);
			paintZore += logo.getHeight();
		}
		Image menuImage = getMenuImage();
		if (menuImage != null) {
			g.drawImage(menuImage, 0, paintZore, Graphics.TOP | Graphics.LEFT);
			g.setFont(titleFont);
			// Repaints just the selected row in the selection colours on top of the cached strip,
			// at the same y.
			drawItem(items[selectedIndex], g, width, selectedIndex, paintZore, menuSelectBgColor, menuSelectBorderColor, menuSelectFontColor);
			paintZore += menuImage.getHeight();
		}
	}
	
	protected void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);
		// Game actions are checked first and return at once. Only key codes that map to none of
		// them fall through to the number-key checks.
		switch (gameAction) {
			case Canvas.DOWN:
			case Canvas.RIGHT:
				moveDown();
				return;
			case Canvas.LEFT:
			case Canvas.UP:
				moveUp();
				return;
			case Canvas.FIRE:
				selectItem();
				return;
		}
		switch (keyCode) {
			case '8': 
				moveDown();
				break;
			case '2': 
				moveUp();
				break;
			case '5': 
				selectItem();
				break;
		}
	}
	
	/** Select an item */
	private final void selectItem() {
		// Passes the selected item to the owner, which decides what the item does.
		MenuItem item = items[selectedIndex];
		if (items != null) {
			owner.handleItem(item);
		}
	}
	
	/**
	 * Scroll down of menu
	 */
	private final void moveDown() {
		// If the next row would sit outside the usable area, the content scrolls up one row and
		// the selection stays put. Reaching a low row can therefore take several presses.
		if (selectedIndex + 1 < items.length) {
			if (canScrollTo(selectedIndex + 1)) {
				selectedIndex++;
			} else {
				scrollOffset -= itemHeight;
			}
			repaint();
		}
	}
	
	/**
	 * Scroll up of menu
	 */
	private final void moveUp() {
		// At the first item, or when the row above is off-area, the content scrolls back down one
		// row. `scrollOffset` never goes above 0.
		if (selectedIndex - 1 >= 0) {
			if (canScrollTo(selectedIndex - 1)) {
				selectedIndex--;
			} else {
				scrollOffset += itemHeight;
				if (scrollOffset > 0) {
					scrollOffset = 0;
				}
			}
		} else {
			scrollOffset += itemHeight;
			if (scrollOffset > 0) {
				scrollOffset = 0;
			}
		}
		repaint();
	}
	
	/**
	 * Computes the on-screen top of row idx by adding the scroll offset, the welcome line's height
	 * (added whether or not `showUser` is set), the banner, the logo and idx rows. Example: offset
	 * 0, font 12, banner 22, no logo, rows of 20, idx 3 gives 94. That is accepted because 94 ≥ 20
	 * and 94+40 ≤ a 320-pixel screen.
	 */
	private boolean canScrollTo(final int idx) {
		int scrollOffset = 0;
		scrollOffset += this.scrollOffset;
		scrollOffset += menuFont.getHeight();
		Image titleImage = getTitleImage();
		if (titleImage != null) {
			scrollOffset += titleImage.getHeight();
		}
		if (logoImage != null) {
			scrollOffset += logoImage.getHeight();
		}
		scrollOffset += idx * itemHeight;
		// Rejects a row whose top is within one row height of the screen top.
		if (scrollOffset < itemHeight) {
			return false; 
		}
		// Keeps two row heights of space at the bottom.
		if (scrollOffset + (itemHeight << 1) > getHeight()) {
			return false;
		}
		return true;
	}
	
	protected void showNotify() {
		// Full-screen mode is set again each time the canvas is shown.
		setFullScreenMode(true);
	}
}
