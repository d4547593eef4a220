/*
 * Shows the event pass. The view model's barcode flow drives the screen: each emission sets the
 * first name and redraws the QR bitmap. The views are built in code by EventPassBinding.
 * Collection runs in the view lifecycle's scope, so it stops when the view is destroyed.
 */
package eventpassfeature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dimens.dpToPx
import app.eventpass.EventPassViewModel
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.eventpass.initializer.EventPassLayoutData
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import geomap.getResolver
import kotlinx.coroutines.launch
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment

/** The event pass screen: the attendee's first name above the QR code of their stored code. */
internal class EventPassFragment(data: EventPassLayoutData?) : BaseFragment<EventPassLayoutData>(data) {

    /**
     * The no-argument constructor lets the system re-create the fragment; it passes null data to
     * BaseFragment.
     */
    constructor() : this(null)

    /**
     * The binding is built lazily from requireContext, so its first access must come after the
     * fragment is attached.
     */
    override val binding: EventPassBinding by lazy { EventPassBinding(requireContext()) }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): EventPassLayoutData = Codec.Companion.decodeFromString(content)

    /**
     * The view model is resolved from the root scope with its class as the qualifier; this
     * fragment does not keep it in a ViewModelStore.
     */
    private val viewModel by lazy { getResolver().get<ViewModel>(EventPassViewModel::class.java) as EventPassViewModel }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getBarcodeData().collect { data ->
                binding.firstName.text = data.userFirstName
                // An empty barcode value clears the image with a null bitmap instead of encoding
                // empty text, which QRCodeWriter rejects.
                binding.qrCode.setImageBitmap(data.barcodeValue.takeIf { it.isNotEmpty() }?.let { qrBitmap(it) })
            }
        }
    }

    /** The screen's views, built in code: the name, then the code. */
    class EventPassBinding(context: Context) : ViewBinding {
        val firstName = TextView(context).apply { textSize = 24f; gravity = Gravity.CENTER }
        val qrCode = ImageView(context).apply { contentDescription = "QR code" }
        private val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 96, 48, 48)
            addView(firstName)
            addView(qrCode, LinearLayout.LayoutParams(QR_SIZE, QR_SIZE))
        }

        override fun getRoot(): View = root
    }

    companion object {
        /**
         * Being a getter, dpToPx runs on every read, so the size follows the current display
         * metrics.
         */
        private val QR_SIZE get() = dpToPx(200)

        /** [text] as a black-on-white QR code of [QR_SIZE] pixels a side. */
        fun qrBitmap(text: String): Bitmap {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
            // The bitmap takes the matrix's own width and height, so the pixel loop below covers
            // it exactly.
            val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                // One setPixel call per pixel. This runs on the collector's thread, the main
                // thread under lifecycleScope.
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
            return bitmap
        }
    }
}
