/*
 * Text field with an empty label that carries a fixed parameter name and reports its current text
 * as the value.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class NamedTextField extends TextField implements FormParameter {
	private final String name;
	
	public NamedTextField(final String name, String defaultValue, int length, int constraints) {
		super("", defaultValue, length, constraints);
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public String getValue() {
		return getString();
	}

}
