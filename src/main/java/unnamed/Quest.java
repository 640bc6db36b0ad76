package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A quest restores its state from the stream that its own save wrote.
 */
public abstract class Quest {
	public abstract String getName();
	public abstract String getDescription();
	/**
	 * Receives every killed monster. Each quest decides whether the kill counts.
	 */
	public abstract void applyTo(Monster monster);
	public abstract void save(DataOutputStream out);
	public abstract void load(DataInputStream in);
}
