package unnamed;

import java.util.Random;
import java.util.Vector;

/**
 * API to the rest of the game
 */
public final class Game {
    static private Game instance;

    public Hero player;
    public Vector monsters;
    public Dungeon dungeon;
    public MessageLog messageLog;

    /**
     * -1 marks "no seed yet". A nextInt() that happens to return -1 makes getSeed() draw again on
     * the next call.
     */
    int seed = -1;

    public boolean gameWon = false;

    private Game() {
        dungeon = new Dungeon();
    }

    /**
     * Retrieves the current reference to the Game object
     * @return The reference
     */
    public static synchronized Game getInstance() {
        // Creation is lazy and synchronized, so only one Game ever exists.
        if (instance == null)
            instance = new Game();
        return instance;
    }

    /**
     * Gets the current game random number seed (if there isn't one already, generates one)
     * @return The seed
     */
    public final int getSeed() {
        if (seed == -1)
            newSeed();
        return seed;
    }

    /**
     * Force a new random number seed
     */
    public final void newSeed() {
        seed = new Random().nextInt();
    }
}
