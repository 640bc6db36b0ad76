package unnamed;

/**
 * Any object that stands on a map cell: its name, whether the hero can step onto it and whether
 * it blocks sight. Doors and item piles are found by their name through toString().
 */
public abstract class BlockingTile implements Drawable {
	public String name;
	public boolean walkable;
	public boolean opaque;
	/**
	 * Solid unless a subclass or owner clears it.
	 */
	public boolean solid = true;

	public boolean isSolid() {
		return solid;
	}

	public boolean isAlive() {
		return true;
	}

	/**
	 * Whether this object blocks sight while its sight flag is set (Door: only while closed).
	 */
	public boolean isBlocking() {
		return true;
	}

	/**
	 * Whether this object blocks the field of view.
	 */
	public boolean blocks() {
		// Opacity alone is not enough; a subclass can lift the block through isBlocking without
		// clearing opaque.
		return opaque && isBlocking();
	}

	public String toString() {
		return name;
	}
}
