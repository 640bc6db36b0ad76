package unnamed;

/**
 * A walkable tile object. Activating it asks whether to return to the village.
 */
public final class VillagePortal extends StaticGameObject implements Task,ConfirmListener
{
	// CONSTRUCTORS

	public VillagePortal(final ImageSprite image)
	{
		// call the base-class function
		super(image);
		// set walkable
		this.walkable = true;
	}
	
	// IMPLEMENT ACTIVATABLE INTERFACE

	public final void execute()
	{
		final TextScreen v = new TextScreen("village","Yes","No");
		v.addLine("Go back to village?");
		v.listener = this;
		GameManager.getInstance().push(v);
	}

	// IMPLEMENT TEXTSINK INTERFACE

	public final void confirmed(final String value)
	{
		// Any line received ends the dungeon, replacing the current screen with the main menu,
		// whatever the answer was.
		final GameScreen main = new VillageMenu(true);
		GameManager.getInstance().replace(main);		
	}
}
