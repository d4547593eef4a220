/*
 * Samples a perspective-corrected grid of dimensionX by dimensionY modules from a BitMatrix, using
 * zxing's process-wide GridSampler.
 */
package support;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;

/** Stands for com.google.zxing.common.GridSampler: sampleGrid uses the shared instance. */
public final class Sampling {

    private Sampling() {
    }

    public static BitMatrix sampleGrid(BitMatrix image, int dimensionX, int dimensionY, PerspectiveTransform transform)
            throws NotFoundException {
        // zxing throws NotFoundException when transformed points fall outside the image.
        return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY, transform);
    }
}
