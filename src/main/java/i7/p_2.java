/*
 * Adapts a zxing Writer so that implementations supply only d; both encode overloads route their
 * content, format and size to it.
 */
package i7;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/** Stands for com.google.zxing.Writer: d is encode without hints. */
public interface p_2 extends Writer {

    /**
     * Implementations produce the matrix here, and every encode call made through this interface
     * ends up in this one method.
     */
    BitMatrix d(String contents, BarcodeFormat format, int width, int height) throws WriterException;

    @Override
    default BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return d(contents, format, width, height);
    }

    /** The hints are not used. */
    @Override
    default BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
            Map<EncodeHintType, ?> hints) throws WriterException {
        return d(contents, format, width, height);
    }
}
