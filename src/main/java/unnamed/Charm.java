package unnamed;

/**
 * Items that expose their plain stat modifiers, as Weapon and Armour do.
 */
public interface Charm {
    IntStats getStats();
}
