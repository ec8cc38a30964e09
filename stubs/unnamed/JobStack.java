/* Stand-in for the Compose modifier node that NodeElement makes: it holds the element's callback. */
package unnamed;

public final class JobStack extends ModifierNode {
    public kotlin.jvm.functions.Function1 operation;
}
