/*
 * A targeted spell that damages every monster on the target tile and its eight neighbours and
 * grows stronger with use. cast pushes a TargetCursor built with this spell; castAt applies the
 * blast to a tile, awarding XP for kills, counting hits toward level-ups and, when nothing is hit,
 * adding power to player stat 9. save and load write and read the levelling state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class FireBlast extends TargetedSpell {
    /**
     * Damage taken from stat 5 of each monster hit; starts at 1 and grows with level.
     */
    private int fireDamage;

    public FireBlast() {
        power = 3;
        fireDamage = 1;
        name = "Fire Blast";
        magicNeeded = 5;
    }

    public final void castAt(int x, int y) {
        Drawable tile = null;
        boolean hit = false;
        // Hits the target tile and its eight neighbours
        for (int dir = 0; dir < 9; ++dir) {
            if (dir == 0)
                tile = Game.getInstance().dungeon.map.topObject(x, y);
            else if (dir == 1)
                tile = Game.getInstance().dungeon.map.topObject(x - 1, y);
            else if (dir == 2)
                tile = Game.getInstance().dungeon.map.topObject(x + 1, y);
            else if (dir == 3)
                tile = Game.getInstance().dungeon.map.topObject(x, y - 1);
            else if (dir == 4)
                tile = Game.getInstance().dungeon.map.topObject(x, y + 1);
            else if (dir == 5)
                tile = Game.getInstance().dungeon.map.topObject(x - 1, y + 1);
            else if (dir == 6)
                tile = Game.getInstance().dungeon.map.topObject(x + 1, y + 1);
            else if (dir == 7)
                tile = Game.getInstance().dungeon.map.topObject(x - 1, y - 1);
            else if (dir == 8)
                tile = Game.getInstance().dungeon.map.topObject(x + 1, y - 1);
            // Monsters of type LiveFire take no damage and do not count as a hit.
            if (tile instanceof Monster) {
                Monster monster = (Monster) tile;
                MessageLog log;
                if ((log = Game.getInstance().messageLog) == null) {
                    log = new MessageLog();
                    Game.getInstance().messageLog = log;
                }
                if (monster instanceof LiveFire) {
                    log.add("This creature is immune to fire!");
                    monster.wakeUp();
                } else {
                    log.addColored(new StringBuffer().append(monster.name).append(" (").append(Difficulty.averageStat(monster)).append(") ").append(" was hit for ").append(fireDamage).toString(), 0xAA00);
                    monster.stats.addStat(5, -fireDamage);
                    if (monster.stats.getStat(5) <= 0) {
                        int xp;
                        // XP is 100 plus a third of 100 times the average-stat gap, floored at 0.
                        // For example, a monster averaging 6 against a player averaging 4 gives
                        // 100 + 200/3 = 166, and a monster three points weaker gives 0.
                        if ((xp = 100 + 100 * (Difficulty.averageStat(monster) - Difficulty.averageStat(Game.getInstance().player)) / 3) < 0)
                            xp = 0;
                        Game.getInstance().player.stats.addStat(7, xp);
                        log.add(new StringBuffer().append("XP gained : ").append(xp).toString());
                    } else
                        monster.wakeUp();
                    hit = true;
                }
            }
        }
        // Any cast that hurt at least one monster counts once toward progress, and after 25 such
        // casts the level rises: at level 2 power becomes 3 + 1 = 4 and damage 1 + 1 = 2, at level
        // 3 power is 3 + 3 = 6 and damage 1 + 2 = 3. A cast that hits nothing adds power to player
        // stat 9 instead.
        if (hit) {
            ++progress;
            if (progress == 25) {
                progress = 0;
                ++level;
                power = 3 + (int) ((level - 1) * 1.5f);
                fireDamage = 1 + (int) ((level - 1) * 1.2f);
            }
        } else
            Game.getInstance().player.stats.addStat(9, power);
    }

    public final void cast() {
        GameManager.getInstance().push(new TargetCursor(this));
    }

    public final String getDescription() {
        return new StringBuffer().append("Throws fireball at target and nearby monsters, makes ").append(fireDamage).append(" damage.").toString();
    }

    public final int getCost() {
        return 25;
    }

    /**
     * Writes the name, then power, level, magicNeeded, progress and fireDamage; an IOException
     * silently stops the write partway.
     */
    public final void save(DataOutputStream stream) {
        try {
            stream.writeUTF(name);
            stream.writeInt(power);
            stream.writeInt(level);
            stream.writeInt(magicNeeded);
            stream.writeInt(progress);
            stream.writeInt(fireDamage);
        } catch (IOException e) {
        }
    }

    /**
     * Reads the five ints in the order save writes them but not the name, so the stream must
     * already be past it.
     */
    public final void load(DataInputStream stream) {
        try {
            power = stream.readInt();
            level = stream.readInt();
            magicNeeded = stream.readInt();
            progress = stream.readInt();
            fireDamage = stream.readInt();
        } catch (IOException e) {
        }
    }
}
