package unnamed;

public final class Config {
	
	/**
	 * The experience needed for the next level. Static and non-final, so any code can change it at
	 * run time.
	 */
	public static int nextLevelXp = 300;
	
	private Config() {}
}
