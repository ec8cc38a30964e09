/*
 * Checks modifyParentData. A LayoutData passed in is returned as the same object with its
 * alignment set to the node's. Any other input, including a string or null, gets a new LayoutData
 * carrying that alignment.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ProvidedValueFactoryTest {
    @Test
    public void reusesLayoutDataAndSetsTheAlignment() {
        ProvidedValueFactory node = new ProvidedValueFactory();
        node.alignment = new AlignmentValue(1F);
        LayoutData existing = new LayoutData();
        assertSame(existing, node.modifyParentData(existing));
        assertSame(node.alignment, existing.alignment.value);
        // An input that is not a LayoutData is replaced by a new instance.
        LayoutData fresh = (LayoutData) node.modifyParentData("other");
        assertNotSame(existing, fresh);
        assertSame(node.alignment, fresh.alignment.value);
        assertSame(node.alignment, ((LayoutData) node.modifyParentData(null)).alignment.value);
    }
}
