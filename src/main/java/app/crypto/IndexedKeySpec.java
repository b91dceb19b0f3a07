package app.crypto;

import java.security.spec.KeySpec;

/**
 * Define indexed keyspec
 */
public class IndexedKeySpec
        implements KeySpec
{
    /** round count */
    public int rounds;

    /** The key tables */
    public short[][] keyTables;

    /** The mask tables */
    public short[][] maskTables;

    /** The user seed */
    public short[] seed;

    /**
     * Construct the key spec
     *
     * @param   rounds      The round count
     * @param   keyTables   The key tables
     * @param   maskTables  The mask tables
     * @param   seed        The user seed
     */
    public IndexedKeySpec(int rounds,
                          short[][] keyTables, short[][] maskTables,
                          short[] seed)
    {
        // Rounds is stored without a range check, and the tables and seed are kept by reference,
        // not copied, so later changes by the caller show through.
        this.rounds = rounds;
        this.keyTables = keyTables;
        this.maskTables = maskTables;
        this.seed = seed;
    }
}
// end of IndexedKeySpec.java
