/*
 * Screen for aiming a targeted spell: arrow keys move the cursor one tile, fire pops the screen,
 * and disposal casts the owner's spell at the final tile.
 */
package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

public final class TargetCursor extends Cursor {
	private TargetedSpell owner;
	
	public TargetCursor(TargetedSpell cal) {
		owner = cal;
	}
	
	public final void update() {
		Input.poll(canvas);
		
		if(Input.isPressed(GameCanvas.FIRE_PRESSED)) {
			GameManager.getInstance().pop();
		}
		
		else if(Input.isPressed(GameCanvas.UP_PRESSED)) {
			moveTo(tileX, tileY - 1);
		}
		
		else if(Input.isPressed(GameCanvas.DOWN_PRESSED)) {
			moveTo(tileX, tileY + 1);
		}
		
		else if(Input.isPressed(GameCanvas.LEFT_PRESSED)) {
			moveTo(tileX - 1, tileY);
		}
		
		else if(Input.isPressed(GameCanvas.RIGHT_PRESSED)) {
			moveTo(tileX + 1, tileY);
		}
		
		Input.clear();
	}

	public final void dispose() {
		super.dispose();
		// Casting happens here, so it runs whenever GameManager disposes this screen, after the
		// base cleanup.
		owner.castAt(tileX, tileY);
	}
}
