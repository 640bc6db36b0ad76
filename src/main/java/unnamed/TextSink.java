package unnamed;

/**
 * Receiver for lines of text.
 */
public interface TextSink {

    abstract void addLine(String s);
}
