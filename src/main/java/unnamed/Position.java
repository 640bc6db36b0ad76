package unnamed;

/**
 * Mutable pair of coordinates.
 */
public final class Position {
	
	public int posX;
	public int posY;
	
	public Position(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

}
