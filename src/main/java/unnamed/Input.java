package unnamed;

/**
 * The keys and pointer presses of one frame. GameCanvas records each press as it happens; a
 * screen's update calls poll to take the presses made since the last poll, tests them with
 * isPressed, and calls clear when done, so a press counts once.
 */
public final class Input {
	/**
	 * The pending fields collect presses between polls. keyPressed, pointerPressed and poll all
	 * hold the class lock, so a press arriving during a poll is kept for the next one.
	 */
	private static int pendingKeys;
	private static int pendingCode;
	private static boolean pendingPointer;
	private static int pendingX;
	private static int pendingY;

	private static int keys;
	private static int code;
	private static boolean pointer;
	private static int pointerX;
	private static int pointerY;

	static synchronized void keyPressed(int keyCode, int gameAction) {
		// Presses of different game actions add up as bits, but only the last key code is kept.
		pendingKeys |= 1 << gameAction;
		pendingCode = keyCode;
	}

	static synchronized void pointerPressed(int x, int y) {
		pendingPointer = true;
		pendingX = x;
		pendingY = y;
	}

	public static synchronized void poll(GameCanvas canvas) {
		keys = pendingKeys;
		code = pendingCode;
		pointer = pendingPointer;
		pointerX = pendingX;
		pointerY = pendingY;
		// Reset so that each press is handed out by one poll only.
		pendingKeys = 0;
		pendingCode = 0;
		pendingPointer = false;
	}

	/**
	 * mask is a GameCanvas key-state bit (2 up, 64 down, 4 left, 32 right, 256 fire) or the key
	 * code of a digit key (49 for key 1 up to 57 for key 9).
	 */
	public static boolean isPressed(int mask) {
		// Key codes 48 to 57 are compared with the last key code. None of the key-state bits lies
		// in that range, so the two kinds of mask never collide.
		if (mask >= GameCanvas.KEY_NUM0 && mask <= GameCanvas.KEY_NUM9) {
			return code == mask;
		}
		return (keys & mask) != 0;
	}

	public static boolean isPointerDown() {
		return pointer;
	}

	public static int getPointerX() {
		return pointerX;
	}

	public static int getPointerY() {
		return pointerY;
	}

	public static void clear() {
		keys = 0;
		code = 0;
		pointer = false;
	}
}
