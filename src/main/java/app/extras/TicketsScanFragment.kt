/*
 * Resolves a ticket provider from the layout data's provider value and fills a code-built
 * scrolling list with one row per ticket. onViewCreated shows the provider's cached tickets
 * synchronously, then fetches in the view's lifecycle scope. Each result goes through show, which
 * rebuilds the whole list. Rows are plain views built in code, and each QR image is rendered pixel
 * by pixel into a bitmap.
 */
package app.extras

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.tickets.ProviderException
import app.tickets.TicketProvider
import app.tickets.TicketProviderFactory
import app.utils.applyToService
import analytics.screen.ScreenViewAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.ticketing.models.Ticket
import com.allevan.ticketing.ticketsscan.TicketsScanLayoutData
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import dialogs.DialogBuilder
import geomap.getResolver
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import logging.i
import screens.Screen
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment

/**
 * The member's tickets from the layout's ticket provider: the cached ones at once, then the fetched
 * ones; each row shows the title, the date and the QR code of its qrCode. When the provider refuses
 * the member (signed out), the login is cleared and the layout's featureLink (the login) is opened.
 */
class TicketsScanFragment(data: TicketsScanLayoutData?) : BaseFragment<TicketsScanLayoutData>(data) {

    /**
     * Passes null as the layout data; Android needs a no-argument constructor to recreate a
     * fragment.
     */
    constructor() : this(null)

    override val binding: TicketsBinding by lazy { TicketsBinding(requireContext()) }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): TicketsScanLayoutData = Codec.Companion.decodeFromString(content)

    /**
     * Lazy, so it is resolved on first use in onViewCreated; after that the same provider serves
     * the cache, the fetch and clear.
     */
    private val provider: TicketProvider by lazy { getResolver().get<TicketProviderFactory>().resolve(layoutData().provider) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show(provider.cachedTickets())
        // Runs in the view's lifecycle scope, so the fetch is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                show(provider.fetchTickets())
            } catch (signedOut: ProviderException.WrappedException) {
                provider.clear()
                getResolver().get<DialogBuilder>().open(layoutData().featureLink, this@TicketsScanFragment)
            } catch (failure: ProviderException) {
                // Any other provider failure is only logged, and the cached rows stay in place.
                getResolver().logger.i("Tickets could not be fetched", failure)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back to the screen counts as a new view.
        getResolver().applyToService(ScreenViewAnalytics(Screen(layoutData().analytics.screenName, "tickets"), emptyMap()))
    }

    private fun show(tickets: List<Ticket>) {
        // Clearing first makes the fetched list replace the cached rows instead of adding to them;
        // an empty list leaves the screen blank.
        binding.list.removeAllViews()
        tickets.forEach { binding.list.addView(row(requireContext(), it)) }
    }

    private fun row(context: Context, ticket: Ticket) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Raw pixels, not dp.
        setPadding(32, 32, 32, 32)
        addView(TextView(context).apply { text = ticket.primaryTitle; textSize = 18f; setTextColor(Color.BLACK) })
        ticket.startDate?.let { date ->
            addView(TextView(context).apply { text = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")); setTextColor(Color.DKGRAY) })
        }
        addView(ImageView(context).apply { setImageBitmap(qrCode(ticket.qrCode)); contentDescription = "QR ${ticket.primaryTitle}" })
    }

    /** The QR code of [content], black on white. */
    private fun qrCode(content: String, size: Int = 240): Bitmap {
        // With the default size of 240, this sets 57,600 pixels one call at a time for each
        // ticket, on the thread that runs show.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until size) for (y in 0 until size) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }

    /** The screen's views, built in code: the tickets' rows in a scrolling column. */
    class TicketsBinding(context: Context) : ViewBinding {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        private val root = ScrollView(context).apply { setBackgroundColor(Color.WHITE); addView(list) }
        override fun getRoot(): View = root
    }
}
