/*
 * Holds a fixed set of preallocated byte rows and expands them into a grid in which each row is
 * repeated a given number of times, each byte is widened by a factor, and the row order is
 * reversed. index starts at -1, so callers must advance it before current() can return a chunk.
 */
package codec.text;

import barcode.ByteChunk;

/**
 * Guarda filas de bytes y permite expandirlas a una matriz escalada, con las filas en orden inverso.
 */
public final class ChunkBuffer
{
    public final ByteChunk[] chunks;
    public final int chunkWidth;
    public final int chunkCount;
    /**
     * Position of the chunk being filled; -1 means none yet, and current() would then throw
     * ArrayIndexOutOfBoundsException.
     */
    public       int index;

    public ChunkBuffer(int chunkQuantity, int chunkSize)
    {
        this.chunks     = new ByteChunk[chunkQuantity];
        for (int i = 0, e = this.chunks.length; i < e; i++)
            this.chunks[i] = new ByteChunk((chunkSize + 4) * 17 + 1);
        this.chunkWidth = 17* chunkSize;
        this.chunkCount = chunkQuantity;
        this.index = -1;
    }

    public final ByteChunk current()
    {
        return this.chunks[this.index];
    }

    public final byte[][] expandChunks(int charCode, int numberOfChunksToEncode)
    {
        byte[][]     text = new byte[this.chunkCount * numberOfChunksToEncode][this.chunkWidth*(charCode)];
        for (int i = 0, e = this.chunkCount * numberOfChunksToEncode; i < e; i++)
        {
            // k counts down as i counts up, so with e = 6 the first expanded row is written to
            // text[5] and the last to text[0].
            int                   k = e - i - 1;
            // Each source chunk fills numberOfChunksToEncode consecutive rows: with 3, i = 0..2
            // use chunk 0 and i = 3..5 use chunk 1.
            ByteChunk      chunk = this.chunks[i / (numberOfChunksToEncode)];
            byte[]            newBuffer = new byte[((byte[]) chunk.data).length * (charCode)];
            // j / charCode repeats every source byte charCode times, so with charCode 2 the data
            // [a, b] becomes [a, a, b, b].
            for (int j = 0; j < newBuffer.length; j++) newBuffer[j] = ((byte[]) chunk.data)[j / (charCode)];
            text[k] = newBuffer;
        }
        return text;
    }
}
