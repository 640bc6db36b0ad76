package unnamed;

/**
 * Marks an item that can be worn or held in an Equipment slot.
 */
public interface Equippable {
}
