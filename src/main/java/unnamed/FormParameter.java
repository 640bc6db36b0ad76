package unnamed;

/**
 * A named value that a form sends as one request parameter.
 */
interface FormParameter {

	public String getName();
	public String getValue();
}
