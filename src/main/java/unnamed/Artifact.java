package unnamed;

/**
 * Magical items: identified (used) or not, with their magic bonuses.
 */
public interface Artifact {
	
	boolean isUsed();
	
	void setUsed(boolean used);
	
	IntStats getAttributes();
}
