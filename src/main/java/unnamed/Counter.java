package unnamed;

/**
 * Simple class which contains a counter.
 */
public final class Counter {
	/**
	 * The field is public and is changed directly, with no bounds.
	 */
	public int count;
	
	public Counter(int count) {
		this.count = count;
	}
}
