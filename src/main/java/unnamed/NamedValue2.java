package unnamed;

/**
 * A named value that a form sends as one request parameter.
 */
interface NamedValue2 {

	public String getName();
	public String getValue();
}
