/*
 * Builds one dungeon level at a time and tracks the current and deepest level reached. `generate`
 * seeds a `Random`, either fresh or from a saved seed, and picks a map size and door count from
 * the level's tier. It then carves rooms with `LayoutBuilder`, fills them with `LevelGenerator`,
 * turns on fog of war and finally runs `listener`. Every size and layout draw comes from this one
 * seeded `Random`, so the order of draws decides the map. `reset` returns to level 1 and clears
 * `started`.
 */
package unnamed;

import java.util.Random;

public final class Dungeon {

    public int level;
    /**
     * Only ever raised by `setLevel`, so it holds the deepest level passed to it since the last
     * reset.
     */
    private int maxLevel;
    public TileMap map;
    /**
     * Run at the end of each `generate`, after the map is built and populated; null means no
     * callback.
     */
    public Task listener = null;
    private Random random;
    public boolean stairsNeedKey = false;
    public boolean started = false;
    /**
     * The seed of the last generated level, kept so the same map can be rebuilt with `fromFile`
     * true.
     */
    public long seed;

    public Dungeon() {
        setLevel(1);
        // Redundant after `setLevel(1)`, since the field starts at 0 and `setLevel` raises it to
        // 1.
        this.maxLevel = 1;
    }

    private void setLevel(int l) {
        this.level = l;
        if (l > this.maxLevel) {
            this.maxLevel = this.level;
        }
    }

    public final void reset() {
        setLevel(1);
        // Needed because `setLevel` only raises `maxLevel`, so `setLevel(1)` alone would keep an
        // old deeper value.
        this.maxLevel = 1;
        this.started = false;
    }

    public final void generate(int level, boolean fromFile, long fileSeed) {
        started = true;
        this.random = new Random();
        if (!fromFile) {
            // A fresh seed is drawn from a time-seeded `Random` and then reapplied, so the stored
            // `seed` fully determines every later draw.
            long s = this.random.nextLong();
            this.random.setSeed(s);
            seed = s;
        } else {
            this.random.setSeed(fileSeed);
            seed = fileSeed;
        }
        // This draw is kept so that a saved seed rebuilds the same map.
        this.random.nextLong();
        setLevel(level);
        Game.getInstance().newSeed();
        // Tiers set the first two map arguments and the door counts, e.g. level 7 gives 15 +
        // nextInt(5), i.e. 15–19, for each and 10 + nextInt(5) doors; levels 60 and up fall back
        // to the smallest tier.
        if (level < 5) {
            map = new TileMap(this.random.nextInt(5) + 12, this.random.nextInt(5) + 12, 22, 22, true);
            LayoutBuilder.buildLayout(map, this.random, 5, 1);
        } else {
            if (level < 10) {
                map = new TileMap(this.random.nextInt(5) + 15, this.random.nextInt(5) + 15, 22, 22, true);
                LayoutBuilder.buildLayout(map, this.random, 10, 5);
            } else if (level < 20) {
                map = new TileMap(this.random.nextInt(5) + 20, this.random.nextInt(5) + 20, 22, 22, true);
                LayoutBuilder.buildLayout(map, this.random, 15, 5);
            } else if (level < 30) {
                map = new TileMap(this.random.nextInt(5) + 30, this.random.nextInt(5) + 30, 22, 22, true);
                LayoutBuilder.buildLayout(map, this.random, 25, 5);
            } else if (level < 50) {
                map = new TileMap(this.random.nextInt(5) + 40, this.random.nextInt(5) + 40, 22, 22, true);
                LayoutBuilder.buildLayout(map, this.random, 35, 5);
            } else if (level < 60) {
                map = new TileMap(this.random.nextInt(10) + 50, this.random.nextInt(10) + 50, 22, 22, true);
                LayoutBuilder.buildLayout(map, this.random, 50, 20);
            } else {
                map = new TileMap(this.random.nextInt(5) + 12, this.random.nextInt(5) + 12, 22, 22, true);
                LayoutBuilder.buildLayout(map, this.random, 5, 1);
            }
        }
        // stairsNeedKey tells whether the stairs down need a key. The listener runs either way.
        this.stairsNeedKey = LevelGenerator.populateLevel(map, this.random, level);
        map.fogOfWar = true;
        map.shadowSprite = new ImageSprite("/shadow.png", 40);
        if (listener != null) {
            listener.execute();
        }
    }
}
