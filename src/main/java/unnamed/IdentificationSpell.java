/*
 * A spell that opens the identify menu when cast. Before pushing `IdentifyMenu` it scans the
 * player's inventory for unidentified artifacts. If it finds none, it adds `power` to player stat
 * 9.
 */
package unnamed;

import java.util.Vector;

public final class IdentificationSpell extends Spell {

    public IdentificationSpell() {
        this.name = "Identification";
        this.power = 20;
        this.magicNeeded = 15;
    }

    public final void cast() {
        final Vector items = Game.getInstance().player.inventory.items;
        boolean hasBlank = false;
        // Only `Artifact` items count; other items never set `hasBlank`.
        for (int i = 0; i < items.size(); i++) {
            final Item item = (Item) items.elementAt(i);
            if (item instanceof Artifact) {
                if (!((Artifact) item).isIdentified()) {
                    hasBlank = true;
                }
            }
        }
        if (!hasBlank) {
            Game.getInstance().player.stats.addStat(9, this.power);
        }
        GameManager.getInstance().push(new IdentifyMenu());
    }

    public final String getDescription() {
        return "Identifies an item.";
    }

    public final int getCost() {
        // Returning -1 makes `SpellInfoScreen` show "Next Level : N/A" for this spell.
        return -1;
    }

    public final String describe() {
        return this.name;
    }
}
