package unnamed;

/**
 * Magical items: identified (used) or not, with their magic bonuses.
 */
public interface Artifact {
	
	boolean isIdentified();
	
	void setIdentified(boolean used);
	
	IntStats getAttributes();
}
