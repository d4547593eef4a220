package barcode;

/** Stands for ZXing's package-private com.google.zxing.pdf417.encoder.BarcodeRow: data is its row. */
public final class ByteChunk {

    public final Object data;

    public ByteChunk(int width) {
        this.data = new byte[width];
    }
}
