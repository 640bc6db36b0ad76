/*
 * Fixed name and string value pair that serves as a form parameter with no widget behind it.
 */
package unnamed;

/**
 * Simple immutable name and value pair.
 */
public final class NamedValue implements FormParameter {
	private final String name;
	private final String value;
	
	public NamedValue(String name, String value) {
		this.name = name;
		this.value = value;
	}
	
	public final String getName() {
		return this.name;
	}
	
	public final String getValue() {
		return this.value;
	}
}
