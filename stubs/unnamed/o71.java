/* Stand-in for the tag base class HeadTag extends. */
package unnamed;

public class o71 {
}
