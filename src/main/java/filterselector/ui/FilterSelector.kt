package filterselector.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterSelectorData
import com.allevan.newyorkcomiccon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The filter selector opened by a chip of the filtering bar (FilterDialogOpener): a title row and one
 * option row per option of the filters [ids] (FilterOptionAdapter), and a clear control. While shown it
 * follows [selectorFlow]: each value re-fills the list (FilterSelectorOnStartLambda) and replaces [onClearTap].
 */
class FilterSelector(context: Context) : Dialog(context) {

    /** The filter state of the screen that opened the selector. */
    lateinit var selectorFlow: StateFlow<FilterSelectorData>

    /** The ids of the filters this selector shows. */
    lateinit var ids: List<String>

    @JvmField
    val listAdapter: FilterOptionAdapter = FilterOptionAdapter()

    /** Deselects every option of the given filter ids; replaced by each [FilterSelectorData]. */
    @JvmField
    var onClearTap: (List<String>) -> Unit = {}

    private var scope: CoroutineScope? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_selector)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val list = findViewById<RecyclerView>(R.id.filter_selector_list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = listAdapter
        findViewById<Button>(R.id.filter_selector_clear)!!.setOnClickListener { onClearTap(ids) }
    }

    override fun onStart() {
        super.onStart()
        val started = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope = started
        started.launch {
            selectorFlow.collect { data ->
                FilterSelectorOnStartLambda(this@FilterSelector, data, null).invoke(this, null)
            }
        }
    }

    override fun onStop() {
        scope?.cancel()
        scope = null
        super.onStop()
    }
}
