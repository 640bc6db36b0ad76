package unnamed;

/**
 * Items that can be switched on or off and expose an IntStats inventory.
 */
public interface Artifact {
	
	boolean isActive();
	
	void setActive(boolean active);
	
	IntStats getInventory();
}
