package unnamed;

public final class Config {
	
	/**
	 * Static and non-final, so any code can change it at run time.
	 */
	public static int maxValue = 300;
	
	private Config() {}
}
