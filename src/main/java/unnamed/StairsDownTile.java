package unnamed;

public final class StairsDownTile extends Stairs {

	public StairsDownTile(String imagePath) {
		super(imagePath);
	}
	
	/**
	 * Without a key, shows a two-step message. With one, asks for confirmation and names the next
	 * level number.
	 */
	public final void execute() {
		if(!Game.getInstance().player.hasKey) {
			MessageLog log = new MessageLog();
			log.duration = 2;
			log.add("You need to find a key to open this door!");
			GameManager.getInstance().push(log);
		}
		
		else {
			TextScreen ts = new TextScreen("Descend", "Yes", "No");
			ts.addLine("Descend deeper?");
			ts.addLine("Next dungenon level : " + (Game.getInstance().dungeon.level + 1));
			ts.listener = this;
			GameManager.getInstance().push(ts);
		}
	}
	
	/**
	 * Generates the next dungeon level and takes the key (active), so every descent needs a new key.
	 */
	public final void confirmed(String text) {
		Game.getInstance().dungeon.generate(Game.getInstance().dungeon.level + 1, false, 0L);
		Game.getInstance().player.hasKey = false;
	}
}
