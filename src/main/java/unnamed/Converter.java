/*
 * Declares one conversion from ConversionInput to ConversionResult and makes implementations
 * redeclare hashCode.
 */
package unnamed;

public interface Converter {

    public abstract ConversionResult convert(ConversionInput input);

    @Override
    public abstract int hashCode();
}
