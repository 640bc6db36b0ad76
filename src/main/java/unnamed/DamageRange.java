package unnamed;

/**
 * A weapon's damage range, from min to max.
 */
public final class DamageRange {
	
	public int min;
	public int max;
	
	/**
	 * Both bounds are stored as given; the fields stay public and mutable.
	 */
	public DamageRange(int min, int max) {
		this.min = min;
		this.max = max;
	}

}
