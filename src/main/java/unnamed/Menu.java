package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Paged list of text lines. Null lines are stored as blank spacers and never get a color. Runs of
 * non-null lines with one color share a Bounds entry that holds their index range.
 */
public final class Menu {
	private Vector groups = new Vector();
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int background;
	public boolean drawBackground;
	private int borderColor;
	public boolean drawBorder;
	private int textColor;
	public boolean highlightSelected;
	public int cursorIndex;
	private int highlightTextColor;
	private int highlightBgColor;
	public boolean drawHighlight;
	private Vector lines = new Vector();
	// 0: top, left; 1: top, centered; 2: vertically and horizontally centered; 3: vertically centered, left
	public int alignment;
	private int pageCountCache;
	private int paddingTop = 10;
	private int paddingBottom = 10;
	private int paddingLeft = 5;
	private int paddingRight = 5;
	private int pageIndex = 0;
	public int pendingSelect = -1;
	private boolean showVerticalArrows = true;
	private boolean showHorizontalArrows = false;
	private static Sprite arrowSprite = null;
	private int lineHeight;
	private int linesPerPage;
	private int pageStart, pageEnd, pageLength;
	private int textY;
	private int visibleIndex;
	private String text;
	private int lineIndex;
	
	public boolean wrap = true;
	
	public Menu(int l, int t, int r, int b) {
		left = l;
		right = r;
		top = t;
		bottom = b;
		
		background = 0x111111;
		borderColor = 0x888888;
		textColor = 0x888888;
		
		drawBackground = false;
		drawBorder = false;
		alignment = 0;
		
		highlightSelected = false;
		cursorIndex = 0;
		highlightTextColor = 0xffffff;
		highlightBgColor = 0x333333;
		drawHighlight = false;
		
		lineHeight = Font.getDefaultFont().getHeight();
		// Depends on the padding, so anything that changes padding must recompute it. Example:
		// height 200, padding 10+10, lineHeight 15 gives 180/15 = 12 lines.
		linesPerPage = ((bottom - top) - paddingTop - paddingBottom) / lineHeight;
		pageCountCache = -1;
		
		// Shared by every Menu and loaded once. If loading fails it stays null, and the next Menu
		// tries again.
		if(arrowSprite == null) {
			try {
				arrowSprite = new Sprite(Image.createImage("/arrows.png"), 8, 8);
			}
			
			catch(IOException e) {}
		}
	}
	
	public final void paint(Graphics g) {
		// draw the background, if needed
		if(drawBackground) {
			g.setColor(background);
			g.fillRect(left, top, right - left, bottom - top);
		}

		// draw the border, if needed
		if(drawBorder) {
			g.setColor(borderColor);
			g.drawRect(left, top, right - left, bottom - top);	
		}
		
		// set the default color
		g.setColor(textColor);
		
		// get the start of this page and so on
		// this is standard pagination code
		pageStart = pageIndex * linesPerPage;
		// Example: page 2 with 12 lines per page covers lines 24 to 35, cut to lines.size().
		pageEnd = pageStart + linesPerPage;
		if(pageEnd > lines.size()) {
			pageEnd = lines.size();
		}
		pageLength = pageEnd - pageStart;
		
		// select the y position of the first line
		textY = top + paddingTop;
		if(alignment == 2 || alignment == 3) {
			// Example: top 5, bottom 205, pageLength 4, lineHeight 15 gives 105 - 30 - 7 = 68.
			textY = ((top + (bottom - top) / 2) - ((pageLength / 2) * lineHeight)) - (lineHeight / 2);
		}
		
		// draw arrows for this page if needed
		if(showVerticalArrows) {
			if(pageStart != 0) {
				arrowSprite.setFrame(2); // up arrow
				arrowSprite.setPosition(left + (right - left) / 2 - 4, top + 2);
				arrowSprite.paint(g);	
			}
				
			if(pageEnd < lines.size()) {
				arrowSprite.setFrame(3); // down arrow
				arrowSprite.setPosition(left + (right - left) / 2 - 4, bottom - 10);
				arrowSprite.paint(g);
			}
		}
		
		// same as above but for horizontal arrows
		if(showHorizontalArrows) {
			if(pageStart != 0) {
				arrowSprite.setFrame(0); // left arrow
				arrowSprite.setPosition(left + 2, top + (bottom - top) / 2 - 4);
				arrowSprite.paint(g);	
			}
				
			if(pageEnd < lines.size()) {
				arrowSprite.setFrame(1); // right arrow
				arrowSprite.setPosition(right - 10, top + (bottom - top) / 2 - 4);
				arrowSprite.paint(g);
			}
		}
		
		// find the group this text belongs to
		int groupIndex = 0;
		Bounds group = null;
		// Leaves group at the first range that does not end before pageStart, or at the last range
		// if all do. Groups exist whenever a non-null line does, so group is set before a non-null
		// line reads it.
		for(int i = 0; i < groups.size(); i++) {
			groupIndex = i;
			group = (Bounds)groups.elementAt(groupIndex);
			if(group.max >= pageStart) {
				break;
			}
		}
		
		// iterate over each line and draw it
		visibleIndex = 0;
		// visibleIndex counts from 0 on each page because cursorIndex is relative to the page.
		for(lineIndex = pageStart; lineIndex < pageEnd; lineIndex++) {
			text = (String) lines.elementAt(lineIndex); // select the line
			
			// color the line
			if(highlightSelected) {
				// the cursor is on this line
				if(visibleIndex == cursorIndex) {
					if(drawHighlight) {
						g.setColor(highlightBgColor);
						g.fillRect(left + paddingLeft, textY, (right - left) - paddingLeft - paddingRight, lineHeight);
					}
					
					g.setColor(highlightTextColor);
				}
				
				// the cursor is not on this line
				else {
					
					// the endline is null so it doesn't have a color of its own
					if(text != null) {
					
						// advance to the next color group
						while(!group.inRange(lineIndex)) {
							// Groups are stored in line order and lines are drawn in order, so
							// stepping forward reaches this line's run; the cursor line does not
							// step, so a line after it may need more than one step.
							group = (Bounds)groups.elementAt(++groupIndex);							
						}
						
						// set this group's color
						g.setColor(Bounds.getValue(group));
					}
				}
			}
			
			else {
				// endline is null
				if(text != null) {
					// advance to the next color group
					if(!group.inRange(lineIndex)) {
						group = (Bounds)groups.elementAt(++groupIndex);							
					}
					
					// set this group's color
					g.setColor(Bounds.getValue(group));
				}
			}
			
			// draw the line to the canvas
			if(text != null) {
				if(alignment == 0) {
					g.drawString(text, left + paddingLeft, textY, Graphics.TOP | Graphics.LEFT);
				}
				
				else if(alignment == 1) {
					g.drawString(text, left + (right - left) / 2, textY, Graphics.TOP | Graphics.HCENTER);
				}
				
				else if(alignment == 2) {
					g.drawString(text, left + (right - left) / 2, textY, Graphics.TOP | Graphics.HCENTER);
				}
				
				else if(alignment == 3) {
					g.drawString(text, left + paddingLeft, textY, Graphics.TOP | Graphics.LEFT);					
				}
			}	
			
			// offset for the next line
			textY = textY + lineHeight;
			++visibleIndex;
		}
		
		// Applied after drawing, so the new selection shows from the next paint.
		if(pendingSelect != -1) {
			setSelectedIndex(pendingSelect);
			pendingSelect = -1;
		}
	}
	
	/**
	 * Trims and appends the line. A non-null line extends the last group if the color matches and
	 * otherwise starts a new one. Example: red, red, null, blue gives groups 0..1 red and 3..3
	 * blue.
	 */
	private void addLineGroup(String s, int c) {
		int index;
		
		if(s != null) {
			s = s.trim();
		}
				
		lines.addElement(s);
		
		if(s != null) {
			index = lines.size() - 1;
			
			if(groups.isEmpty()) {			
				Bounds b = new Bounds(c);
				b.min = index;
				b.max = index;
				groups.addElement(b);
			}
			
			else {
				Bounds cg = (Bounds)groups.elementAt(groups.size() - 1);
				
				if(Bounds.getValue(cg) == c) {
					cg.max = index;
				}
				
				else {
					Bounds g = new Bounds(c);
					g.min = index;
					g.max = index;
					groups.addElement(g);
				}
			}
		}
		
		// Any append can change the page count.
		pageCountCache = -1;
	}
	
	/**
	 * Same as addLineGroup, using the default text color.
	 */
	public final void addLine(String s) {
		int index;
		
		if(s != null) {
			s = s.trim();
		}
				
		lines.addElement(s);
		
		if(s != null) {
			index = lines.size() - 1;
			
			if(groups.isEmpty()) {			
				Bounds b = new Bounds(textColor);
				b.min = index;
				b.max = index;
				groups.addElement(b);
			}
			
			else {
				Bounds cg = (Bounds)groups.elementAt(groups.size() - 1);
				
				if(Bounds.getValue(cg) == textColor) {
					cg.max = index;
				}
				
				else {
					Bounds g = new Bounds(textColor);
					g.min = index;
					g.max = index;
					groups.addElement(g);
				}
			}
		}
		
		pageCountCache = -1;
	}
	
	/**
	 * Greedy wrap by default font width. Returns true if the text was split or was null. Spaces
	 * are their own words and are trimmed off at each break. A word wider than the menu gets a
	 * line of its own.
	 */
	public final boolean addWrappedLine(String s) {
		boolean wrapped = false;

		if(s != null) {
			StringBuffer buf = new StringBuffer();
			
			for(int pos = 0, wlength; pos < s.length(); ) {
				wlength = nextWordLength(pos, s);
				String word = s.substring(pos, pos + wlength);
				
				if(buf.length() == 0 || (Font.getDefaultFont().stringWidth(buf.toString()) + Font.getDefaultFont().stringWidth(word))
						<= (right - left) - paddingLeft - paddingRight) {
					buf.append(word); // if it'll fit, add accordingly
					pos = pos + wlength; // and move past the word
				}
					
				else {
					wrapped = true;
				
					String l = buf.toString(); // take the line
					addLine(l.trim());
					buf.setLength(0);	// clear the buffer, wrap the words
				}
			}
			
			String l = buf.toString(); // take the line
			addLine(l.trim());
		}
		
		else {
			wrapped = true;
			addLine(null);
		}

		pageCountCache = -1;
		return wrapped;
	}
	
	public final boolean addWrappedLineGroup(String s, int c) {
		boolean wrapped = false;

		if(s != null) {
			StringBuffer buf = new StringBuffer();
			
			for(int pos = 0, wlength; pos < s.length(); ) {
				wlength = nextWordLength(pos, s);
				String word = s.substring(pos, pos + wlength);
				
				if(buf.length() == 0 || (Font.getDefaultFont().stringWidth(buf.toString()) + Font.getDefaultFont().stringWidth(word))
						<= (right - left) - paddingLeft - paddingRight) {
					buf.append(word); // if it'll fit, add accordingly
					pos = pos + wlength; // and move past the word
				}
					
				else {
					wrapped = true;
				
					String l = buf.toString(); // take the line
					addLineGroup(l.trim(), c);
					buf.setLength(0);	// clear the buffer, wrap the words
				}
			}
			
			String l = buf.toString(); // take the line
			addLineGroup(l.trim(), c);
		}
		
		else {
			wrapped = true;
			addLineGroup(null, c);
		}

		pageCountCache = -1;
		return wrapped;
	}

	/**
	 * Example for "ab cd": position 0 gives 2, position 2 gives 1 and position 3 gives 2.
	 */
	private static int nextWordLength(int startPos, String line) {
		int wordLength = 0;

		for(int chunk = startPos; chunk < line.length(); chunk++) {
			if(line.charAt(chunk) == ' ') { // the word is over

				/* a space at the start counts as a word
				 * of length 1, so the caller always
				 * advances past it
				 */
				if(wordLength == 0) {
					++wordLength;
				}
					
				break;
			}
			
			else {
				++wordLength; // increment the word length by 1
			}
		}
		
		return wordLength;
    }
	
	/**
	 * Steps down and turns the page at its end, wrapping to page 0 if wrap is set. It then
	 * recurses past null lines. The guard stops on the last line when wrap is off.
	 */
	public final void moveDown() {
		++cursorIndex;
		int perPage = getPageLength();
		
			if(cursorIndex >= perPage) {
				// move to next page
				if((getPageCount()) > (pageIndex + 1)) {
					setPage(pageIndex + 1);
				}
					
				// move cursor to top of the list and wrap
				else if(wrap) {
					setPage(0);
					cursorIndex = 0;
				}
					
				// wrapping is disabled
				else {
					--cursorIndex;
				}
			}
		
		if(getSelected() == null) {
			// same as in moveup
			if(wrap == false && cursorIndex == perPage - 1 && pageIndex == (getPageCount() - 1)) {
				moveUp();
			}
			
			else {
				moveDown();
			}
		}
	}
	
	public final void moveUp() {
		--cursorIndex;
		
		if(cursorIndex < 0) {
			// move to previous page
			if(pageIndex > 0) {
				--pageIndex;
				// pageIndex is already lowered, so the cursor lands on the last line of the
				// previous page.
				cursorIndex = getPageLength() - 1;
			}
			
			// wrap to the last page and select the last item
			else if(wrap) {
				pageIndex = (getPageCount() - 1);
				cursorIndex = getPageLength() - 1;
			}
			
			// wrapping is disabled
			else {
				cursorIndex = 0;
			}
		}
		
		// skip past invalid lines
		if(getSelected() == null) {
			// this checks are needed to avoid
			// moveUp from looping and locking
			// up the menu
			if(wrap == false && cursorIndex == 0 && pageIndex == 0) {
				moveDown();
			}
			
			else {
				moveUp();
			}
			
		}
	}
	
	public final void prevPage() {
		if(pageIndex > 0) {
			--pageIndex;
			cursorIndex = getPageLength() - 1;
		}
	}
	
	public final void nextPage() {
		if(pageIndex < (getPageCount() - 1)) {
			++pageIndex;
			cursorIndex = 0;
		}
	}
	
	public final String getSelected() {
		// Page-relative to absolute. Example: page 1, 12 per page, cursor 3 gives 15.
		int index = (pageIndex * linesPerPage) + cursorIndex;
		return (String)lines.elementAt(index);
	}
	

	/**
	 * Ceiling of size / linesPerPage, but at least 1. Example: 25 lines at 12 per page gives 3,
	 * and 0 lines gives 1.
	 */
	private int getPageCount() {
		if(pageCountCache == -1) {
			pageCountCache = 1;
			for(int i = linesPerPage; i < lines.size(); ) {
				i = i + linesPerPage;
				++pageCountCache;
			}
		}
		
		return pageCountCache;
	}
	
	private int getPageLength() {
	    // Overwrites the same pagination fields that paint uses.
	    pageStart = pageIndex * linesPerPage;
	    pageEnd = pageStart + linesPerPage;
		if(pageEnd > lines.size()) {
			pageEnd = lines.size();
		}
	    pageLength = pageEnd - pageStart;
	    return pageLength;
	}
	
	public final int size() {
		return lines.size();
	}
	
	public final int getSelectedIndex() {
		return (pageIndex * linesPerPage) + cursorIndex;
	}
	
	/**
	 * Inverse of getSelectedIndex. Example: 15 at 12 per page gives page 1, cursor 3.
	 */
	public final void setSelectedIndex(int i) {
		pageIndex = (i / linesPerPage);
		cursorIndex = i - (pageIndex * linesPerPage);
	}
	
	private void setPage(int index) {
		cursorIndex = 0;
		pageIndex = index;
	}
	
	public final void setCompact(boolean b) {
		showVerticalArrows = !b;
		paddingBottom = b ? 5 : 10;
		paddingTop = b ? 5 : 10;
		// Recomputed because the padding just changed.
		linesPerPage = ((bottom - top) - paddingTop - paddingBottom) / lineHeight;
	}
	
	public final void setCompactSides(boolean b) {
		showHorizontalArrows = false;
		paddingRight = 5;
		paddingLeft = 5;
	}
	
	public final void clear() {
		// Resets cursor and page so that later lookups do not index past the emptied list.
		cursorIndex = 0;
		pageIndex = 0;
		lines.removeAllElements();
		groups.removeAllElements();
		pageCountCache = -1;
	}
}
