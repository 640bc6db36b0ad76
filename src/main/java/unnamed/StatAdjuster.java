package unnamed;

/**
 * A spell that can set a given stat to a value.
 */
public abstract class StatAdjuster extends Spell {
  public abstract void setValue(int stat, int value);
}
