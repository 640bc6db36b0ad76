/*
 * Hero with factors 3 and 0 that regenerates 1 every 5 updates.
 */
package unnamed;

public final class WarriorHero extends Hero {

    public WarriorHero() {
        super(3, 0, 1, 5);
        name = "Warrior";
    }
}
