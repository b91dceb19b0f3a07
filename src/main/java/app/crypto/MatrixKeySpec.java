package app.crypto;

import java.security.spec.KeySpec;

import config.ChannelConfig;

/**
 * Define a matrix keyspec
 */
public class MatrixKeySpec
        implements KeySpec
{
    /** Our rowtables */
    public short[][] rowTables;

    /** Our row seeds */
    public short[] rowSeeds;

    /** Our column tables */
    public short[][] colTables;

    /** Our column seeds */
    public short[] colSeeds;

    /** The list of indexes */
    public int[] indexes;

    /** The block definitions */
    public ChannelConfig[] blocks;

    /**
     * Construct the key spec
     *
     * @param   rowTables   The rows
     * @param   rowSeeds    The row seeds
     * @param   colTables   The column tables
     * @param   colSeeds    The column seeds
     * @param   indexes     The index map
     * @param   blocks      The blocks
     */
    public MatrixKeySpec(short[][] rowTables, short[] rowSeeds,
                         short[][] colTables, short[] colSeeds,
                         int[] indexes, ChannelConfig[] blocks)
    {
        // Every argument is kept by reference with no copy, length check or null check, so later
        // changes the caller makes to these arrays are seen by anything that reads this spec.
        this.rowTables = rowTables;
        this.rowSeeds = rowSeeds;
        this.colTables = colTables;
        this.colSeeds = colSeeds;
        this.indexes = indexes;
        this.blocks = blocks;
    }
}
// end of MatrixKeySpec.java
