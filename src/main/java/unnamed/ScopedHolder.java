package unnamed;

public final class ScopedHolder extends BaseNode implements Scoped {

    public ScopeElement delegate;
}
