/*
 * Inventory kept in a Vector with a fixed capacity: add returns false rather than growing past it,
 * and remove drops the first matching entry.
 */
package unnamed;

import java.util.Vector;

public final class ItemBag {
	public Vector items;
	private int capacity;
	
	public ItemBag(int capacity) {
		// The inventory refuses items past the given capacity.
		this.capacity = capacity;
		items = new Vector();
	}
	
	public final boolean add(Item item) {
		if (items.size() < capacity) {
			items.addElement(item);
			return true;
		}
		return false;
	}
	
	public final void remove(Item item) {
		items.removeElement(item);
	}
}
