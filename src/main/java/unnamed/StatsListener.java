package unnamed;

/**
 * Told by Stats after a stat has changed.
 */
public interface StatsListener {
	/**
	 * stats is the object whose value changed, and it already holds the new value.
	 */
	void statsChanged(Stats stats);
}
