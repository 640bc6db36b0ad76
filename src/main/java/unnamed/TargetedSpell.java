package unnamed;

/**
 * A spell cast at a map tile that the player picks.
 */
public abstract class TargetedSpell extends Spell {
  /**
   * Receives the tile the TargetCursor ended on when it closed.
   */
  public abstract void castAt(int x, int y);
}
