package unnamed;

import javax.microedition.lcdui.Command;

final class MenuItem extends Command {
	private final String tag;
	private final String target;
	private final String uri;
	private final Runnable action;
	
	private MenuItem(String tag, int type, int priority, String uri, String target, String label, Runnable action) {
		super(label, type, priority);
    	this.tag = tag;
		this.uri = uri;
    	this.target = target;
    	// the given action is not stored
    	this.action = null;
	}
	
	/**
	 * No action is given, so getAction() returns null here.
	 */
	public MenuItem(String tag, int type, int priority, String uri, String target, String label) {
		this(tag, type, priority, uri, target, label, null);
	}
	
	/**
	 * Short form with no target.
	 */
	public MenuItem(String uri, String label, int type, int priority) {
		this(null, type, priority, uri, null, label, null);
	}
	
	public final String getTag() {
		return tag;
	}
	
	public final String getTarget() {
		return target;
	}
	
	public final String getUri() {
		return uri;
	}
	
	public final Runnable getAction() {
		return action;
	}
}
