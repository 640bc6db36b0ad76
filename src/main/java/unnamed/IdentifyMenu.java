/*
 * Shows a full-screen menu of the player's inventory artifacts whose isIdentified is false. On
 * fire, it calls setIdentified(true) on the highlighted one and pops itself off the GameManager
 * stack. init fills the identifiable vector and the menu lines in the same order with nothing in
 * between, so in update the menu's selected index is also the vector index.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Lists unidentified artifacts, meaning those whose isIdentified is false. Confirming marks the chosen
 * one as used.
 */
public final class IdentifyMenu extends GameScreen
{
	// VARIABLES

	private Menu list;
	private Vector identifiable;
	
	// IMPLEMENT SCREEN BASE-CLASS

	public final void render(final Graphics g,final boolean focused)
	{
		if(focused == true)
		{
			// draw the menu
			this.list.paint(g);
		}
	}

	public final void setActive(final boolean active)
	{
		// do nothing
	}

	public final void update()
	{
		// user input
		Input.poll(canvas);
		if(Input.isPressed(GameCanvas.FIRE_PRESSED) == true)
		{
			// With nothing to identify, the menu holds only the notice line, so fire just closes
			// the screen without touching any artifact.
			if(this.identifiable.size() != 0)
			{
				final int index = this.list.getSelectedIndex();
				((Artifact)this.identifiable.elementAt(index)).setIdentified(true);
			}
			GameManager.getInstance().pop();
		}
		else if(Input.isPressed(GameCanvas.UP_PRESSED) == true)
		{
			this.list.moveUp();
		}
		else if(Input.isPressed(GameCanvas.DOWN_PRESSED) == true)
		{
			this.list.moveDown();
		}
		// Pending presses are cleared every frame, and only one of fire, up or down is acted on
		// per update.
		Input.clear();
	}

	public final void init()
	{
		// create the menu object
		final int w = canvas.getWidth() - 5;
		final int h = canvas.getHeight() - 5;
		this.list = new Menu(5,5,w,h);
		this.list.drawBorder = true;
		this.list.alignment = 1;
		this.list.highlightSelected = true;
		this.list.wrap = true;
		this.list.drawHighlight = true;
		final Vector items = Game.getInstance().player.inventory.items;
		this.identifiable = new Vector();
		for(int a = 0 ; a < items.size() ; a += 1)
		{
			final Item item = (Item)items.elementAt(a);
			if(item instanceof Artifact
				&& ((Artifact)item).isIdentified() == false)
			{
				this.identifiable.addElement(item);
			}
		}
		if(this.identifiable.size() == 0)
		{
			this.list.highlightSelected = false;
			this.list.wrap = false;
			this.list.addLine("No items to identify");
		}
		else
		{
			for(int a = 0 ; a < this.identifiable.size() ; a += 1)
			{
				final Item item = (Item)this.identifiable.elementAt(a);
				this.list.addLine(item.name);
			}
		}
	}

	public final void dispose()
	{
		this.list = null;
	}
}
