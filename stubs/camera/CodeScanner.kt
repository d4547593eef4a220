// Stand-in for the device camera behind the Elvetix QR scanner (GUIDE §7): the scanner library and the camera are not
// served, so the "preview" is whatever frame a test or the start command hands to StandInCamera.show(file). A frame
// is an image file; decoding it is real (ZXing). Each frame is seen once: a decoded frame is gone, so a scan that the
// app answers with an error does not repeat itself when scanning resumes.
package stubs.camera

import android.os.Handler
import android.os.Looper
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.io.File
import javax.imageio.ImageIO

/** The frames the camera would see next, oldest first; "camera.frame" (a path) is seen first if set. */
object StandInCamera {
    private val frames = ArrayDeque<File>().apply { System.getProperty("camera.frame")?.let { add(File(it)) } }
    private val scanners = mutableListOf<CodeScanner>()

    /** Puts [frame] in front of the camera: a scanner whose preview runs decodes it now, else the next one started. */
    @JvmStatic
    fun show(frame: File) {
        synchronized(frames) { frames.addLast(frame) }
        scanners.filter { it.z }.forEach { it.scanNext() }
    }

    internal fun take(): File? = synchronized(frames) { frames.removeFirstOrNull() }
    internal fun attach(scanner: CodeScanner) = scanners.add(scanner)
    internal fun detach(scanner: CodeScanner) = scanners.remove(scanner)

    /** The text of the first barcode in [frame], or null when the image holds none. */
    fun decode(frame: File): String? {
        val image = ImageIO.read(frame) ?: return null
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))
        return try {
            MultiFormatReader().decode(bitmap).text
        } catch (e: NotFoundException) {
            null
        }
    }
}

/**
 * The scanner as the app drives it: [e] starts the preview, [z] says whether it runs. In single-scan mode, as the app
 * uses it, the preview stops once a code is decoded and [decodeCallback] gets the text on the main thread.
 */
class CodeScanner {
    var decodeCallback: ((String) -> Unit)? = null

    /** Whether the preview runs. */
    var z: Boolean = false
        private set

    /** Starts the preview. */
    fun e() {
        if (z) return
        z = true
        StandInCamera.attach(this)
        scanNext()
    }

    fun releaseResources() {
        z = false
        StandInCamera.detach(this)
    }

    internal fun scanNext() {
        val frame = StandInCamera.take() ?: return
        val text = StandInCamera.decode(frame) ?: return scanNext()
        z = false
        StandInCamera.detach(this)
        Handler(Looper.getMainLooper()).post { decodeCallback?.invoke(text) }
    }
}
