/* Stand-in for the screen a ViewController shows when its pending action is dispatched. */
package unnamed;

public interface Screen {
    void show(Object scope);
}
