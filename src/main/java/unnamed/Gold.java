/*
 * Gold item whose name is kept in step with its amount, e.g. setAmount(5) gives "Gold : 5".
 */
package unnamed;

public final class Gold extends Item {
	public int amount;
	
	public Gold() {
		super();
		name = "Gold";
	}
	
	public final void setAmount(int i) {
		amount = i;
		name = "Gold : " + i;
	}
}
