/* Stand-in for a canonical-CBOR data item base: items order first by the major type of their initial byte. */
package unnamed;

public abstract class Token implements Comparable {
    /** The CBOR major type held in the top three bits: (byte) 96 (text string) gives 3. */
    public static int rank(byte initialByte) {
        return (initialByte & 0xff) >>> 5;
    }

    public abstract int typeRank();
}
