/*
 * A boss dragon that redoes stat and gear generation after the Dragon constructor, at six levels
 * above the player's average stat. Its death posts a message, marks the game won and removes it
 * from the map and the monster list.
 */
package unnamed;

public final class LordDragon extends Dragon {

    public LordDragon(int x, int y) {
        super(x, y);
        name = "Lord Dragon";
        int level = Difficulty.averageStat(Game.getInstance().player);
        level += 6;
        generateStats(2, 0, 2, 0, level);
        equipment.equip(ItemGenerator.getInstance().createRangedWeapon(level), stats);
        equipment.equip(
                (Equippable) ItemGenerator.getInstance().createItem(2, level),
                stats);
    }

    // killing the lord dragon wins the game
    public final void die() {
        MessageLog ml = Game.getInstance().messageLog;
        // Created on demand when the game has no log yet.
        if (ml == null) {
            ml = new MessageLog();
            Game.getInstance().messageLog = ml;
        }
        ml.add(name + " is dead");
        Game.getInstance().gameWon = true;
        Game.getInstance().dungeon.map.removeObject(x, y, this);
        Game.getInstance().monsters.removeElement(this);
    }
}
