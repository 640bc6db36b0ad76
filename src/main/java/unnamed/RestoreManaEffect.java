/*
 * Consumable effect: it adds amount to stat 9, which CharacterScreen shows as current mana, and
 * removes its item from the player's inventory. save writes a tag string followed by the amount.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public final class RestoreManaEffect implements ItemEffect {
    private int amount;
    private Item item;

    public RestoreManaEffect(int amount, Item item) {
        this.amount = amount;
        this.item = item;
    }

    public final void apply() {
        // Restore mana
        Creature player = Game.getInstance().player;
        player.stats.addStat(9, amount);

        // Remove self from inventory (it's been used)
        player.inventory.remove(item);
    }

    /* ItemEffect Method Overrides */

    public final void save(DataOutputStream dos) {
        try {
            dos.writeUTF("Restore Mana");
            dos.writeInt(amount);
        }
        catch (IOException e) {
        }
    }
}
