/*
 * One-method hook for objects that carry out a single action when triggered, as Door does to open
 * itself.
 */
package unnamed;

public interface Task {
   void execute();
}
