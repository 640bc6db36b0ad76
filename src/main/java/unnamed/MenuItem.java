package unnamed;

import javax.microedition.lcdui.Command;

final class MenuItem extends Command {
	private final String tag;
	private final String group;
	private final String hint;
	private final Runnable action;
	
	private MenuItem(String tag, int type, int priority, String hint, String group, String label, Runnable action) {
		super(label, type, priority);
    	this.tag = tag;
		this.hint = hint;
    	this.group = group;
    	// the given action is not stored
    	this.action = null;
	}
	
	/**
	 * No action is given, so getAction() returns null here.
	 */
	public MenuItem(String tag, int type, int priority, String hint, String group, String label) {
		this(tag, type, priority, hint, group, label, null);
	}
	
	/**
	 * Short form with no group, where item becomes the label.
	 */
	public MenuItem(String hint, String item, int type, int priority) {
		this(null, type, priority, hint, null, item, null);
	}
	
	public final String getTag() {
		return tag;
	}
	
	public final String getGroup() {
		return group;
	}
	
	public final String getHint() {
		return hint;
	}
	
	public final Runnable getAction() {
		return action;
	}
}
