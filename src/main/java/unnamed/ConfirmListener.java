package unnamed;

/**
 * Told the key of a dialog that the player confirmed.
 */
public interface ConfirmListener {

    /**
     * Receives the title the dialog was built with, such as "Buy" or "Identify".
     */
    abstract void confirmed(String key);
}
