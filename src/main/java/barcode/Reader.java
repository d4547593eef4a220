package barcode;

import androidx.appcompat.widget.u;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/** Stands for com.google.zxing.Reader, taking the image as the merged class u. */
public interface Reader {

    Result decode(u image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
