/*
 * Consumable effect: apply adds amount to the player's stat 5 and then removes its item from the
 * inventory; save writes only a tag and the amount, not the item.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public final class RestoreHealthEffect
	implements ItemEffect
{
	private int amount;
	private Item item;
	
	public RestoreHealthEffect(int amount, Item item) {
		this.amount = amount;
		this.item = item;
	}
	
	public final void apply() {
		Game game = Game.getInstance();
		Creature player = game.player;
		player.stats.addStat(5, amount);
		
		player.inventory.remove(item);		
	}
	
	public final void save(DataOutputStream out) {
		try {
			out.writeUTF("Restore Health");
			out.writeInt(amount);
		} catch (IOException e) { }
	}
}
