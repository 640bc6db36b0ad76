/*
 * Holds a value fixed at construction beside public inclusive bounds; min and max start at zero,
 * so inRange accepts only zero until they are set.
 */
package unnamed;

/**
 * A value with an inclusive min/max range
 */
public final class Bounds {
    private int value;

    public int min;
    public int max;

    public Bounds(int value) {
        this.value = value;
        this.min = 0;
        this.max = 0;
    }

    public final boolean inRange(int value) {
        if (value >= this.min && value <= this.max) {
            return true;
        }
        return false;
    }

    public static int getValue(Bounds b) {
        return b.value;
    }
}
