package fanscanui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dimens.dpToPx
import app.elvetix.ElvetixListener
import app.elvetix.ElvetixViewModel
import app.elvetix.coroutines.cameraErrorCoroutine
import app.elvetix.coroutines.checkInCoroutine
import app.elvetix.coroutines.startCameraPreviewCoroutine
import app.utils.localize
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.elvetix.ElvetixLayoutData
import geomap.getResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.debug
import serialization.codec.Codec
import serialization.codec.decodeFromString
import stubs.camera.CodeScanner
import ui.fragment.BaseFragment

/**
 * The Elvetix check-in scanner ("Pelvalia.Elvetix"): asks for the camera, scans a module's QR code and checks the
 * attendee in to it. A check-in shows the success page; a failed one shows the error view, then scanning resumes.
 * The flipper holds the camera view first and the permission view second.
 */
class ElvetixLayoutFragment(data: ElvetixLayoutData?) : BaseFragment<ElvetixLayoutData>(data) {

    constructor() : this(null)

    override val binding: ElvetixBinding by lazy { ElvetixBinding(requireContext()) }

    /** The layout data as the check-in coroutines read it. */
    internal val layoutData: ElvetixLayoutData get() = layoutData()

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): ElvetixLayoutData = Codec.Companion.decodeFromString(content)

    internal val viewModel by lazy { getResolver().get<ViewModel>(ElvetixViewModel::class.java) as ElvetixViewModel }

    internal val codeScanner = CodeScanner()

    /** Set once the camera permission was asked for; later starts only check it. */
    internal var cameraPermissionRequested = false

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scanHint.text = viewModel.translator.localize("pelvalia.elvetix.scanner.hint")
        binding.permissionLayout.text.text = viewModel.translator.localize("pelvalia.elvetix.scanner.permission")
        binding.cameraViewSwitcher.errorTv.text = viewModel.translator.localize("pelvalia.elvetix.scanner.error")
        codeScanner.decodeCallback = { moduleId ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { checkInCoroutine(moduleId) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The start reads a running preview (`codeScanner.z`) as one it may not start and shows the permission page;
        // the answer to the first camera request starts the preview before the screen resumes, so a resume starts only
        // a stopped one.
        if (!codeScanner.z) viewLifecycleOwner.lifecycleScope.launch { startCameraPreviewCoroutine() }
    }

    override fun onPause() {
        codeScanner.releaseResources()
        super.onPause()
    }

    /** A module was scanned: the loading view replaces the preview while the check-in runs. */
    internal fun prepareCheckIn() {
        binding.cameraViewSwitcher.apply {
            errorTv.visibility = View.GONE
            errorSquare.visibility = View.GONE
            successView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        }
    }

    /** The check-in failed: the error view shows, then scanning resumes. */
    internal fun onCheckInFailure(e: Exception) {
        getResolver().logger.debug("Elvetix check-in failed", e)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { cameraErrorCoroutine() }
    }

    /** The success page: its message and, when the content names one, the button to its redirection. */
    internal fun checkInSuccessUi() {
        val successPage = layoutData().successPage
        binding.cameraViewSwitcher.apply {
            loadingView.visibility = View.GONE
            preview.visibility = View.GONE
            successView.visibility = View.VISIBLE
            successText.text = viewModel.translator.localize("pelvalia.elvetix.checkin.success")
            redirectionButton.visibility = if (successPage == null) View.GONE else View.VISIBLE
            if (successPage != null) {
                redirectionButton.text = successPage.redirectionTitle
                redirectionButton.setOnClickListener {
                    getResolver().get<ElvetixListener>().onLayout(LayoutInfo(this@ElvetixLayoutFragment, successPage.redirectionUrl))
                }
            }
        }
    }

    /** The screen's views, built in code. */
    class ElvetixBinding(context: Context) : ViewBinding {
        val scanHint = TextView(context).apply { gravity = Gravity.CENTER; setPadding(24, 24, 24, 24) }
        val cameraViewSwitcher = CameraViewSwitcher(context, scanHint)
        val permissionLayout = PermissionLayout(context)
        val viewFlipper = ViewFlipper(context).apply {
            addView(cameraViewSwitcher.root)
            addView(permissionLayout.root)
        }

        override fun getRoot(): View = viewFlipper
    }

    /** The camera side: the preview, the loading view, the error message and frame, and the success page. */
    class CameraViewSwitcher(context: Context, scanHint: TextView) : ViewBinding {
        val preview = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            contentDescription = "Camera preview"
            setBackgroundColor(Color.DKGRAY)
            scanHint.setTextColor(Color.WHITE)
            addView(scanHint)
        }
        val loadingView = ProgressBar(context).apply { visibility = View.GONE }
        val errorSquare = View(context).apply {
            visibility = View.GONE
            background = GradientDrawable().apply { setStroke(8, Color.RED); setColor(Color.TRANSPARENT) }
        }
        val errorTv = TextView(context).apply {
            visibility = View.GONE
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.RED)
        }
        val successText = TextView(context).apply { gravity = Gravity.CENTER; textSize = 20f }
        val redirectionButton = Button(context)
        val successView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            visibility = View.GONE
            setBackgroundColor(Color.WHITE)
            addView(successText)
            addView(redirectionButton)
        }
        private val root = FrameLayout(context).apply {
            addView(preview, FrameLayout.LayoutParams(-1, -1))
            addView(errorSquare, FrameLayout.LayoutParams(dpToPx(200), dpToPx(200), Gravity.CENTER))
            addView(errorTv, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            addView(loadingView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
            addView(successView, FrameLayout.LayoutParams(-1, -1))
        }

        override fun getRoot(): View = root
    }

    /** Shown while the camera permission is denied. */
    class PermissionLayout(context: Context) : ViewBinding {
        val text = TextView(context).apply { gravity = Gravity.CENTER; setPadding(48, 96, 48, 48) }
        private val root = FrameLayout(context).apply { addView(text) }

        override fun getRoot(): View = root
    }

    companion object {
        /** The fragment takes its data in the constructor; no arguments are needed otherwise. */
        @JvmField
        val NO_ARGS: Any = Unit

        /** Fades an error view out, then hides it. */
        fun animateErrorView(view: View) {
            view.animate().alpha(0f).setDuration(300).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
            }
        }
    }
}
