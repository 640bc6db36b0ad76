/*
 * Hero with factors 1 and 3 that regenerates 2 every 6 updates.
 */
package unnamed;

public final class MageHero extends Hero {

    public MageHero() {
        super(1, 3, 2, 6);
        name = "Mage";
    }
}
