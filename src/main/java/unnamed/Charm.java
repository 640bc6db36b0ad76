package unnamed;

/**
 * Items that expose their enchantment stats, as Weapon does.
 */
public interface Charm {
    IntStats getEnchantments();
}
