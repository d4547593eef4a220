package deletion

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import api.DeleteAccountApi
import app.localization.Translator
import app.utils.localize
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.pelvalia.accountDeletion.initializer.AccountDeletionLayoutData
import geomap.getResolver
import kotlinx.coroutines.launch
import pelvalia.accountdeletion.DeleteAccountResult
import pelvalia.accountdeletion.DeleteAccountViewModel
import serialization.codec.Codec
import serialization.codec.decodeFromString
import ui.fragment.BaseFragment

/** Account deletion: the attendee's e-mail, the delete button, then the server's answer. */
internal class AccountDeletionFragment(data: AccountDeletionLayoutData?) : BaseFragment<AccountDeletionLayoutData>(data) {

    constructor() : this(null)

    override val binding: AccountDeletionBinding by lazy { AccountDeletionBinding(requireContext()) }

    override val redirectionHash: RedirectionHash get() = layoutData().redirectionHash

    override fun parseLayoutData(content: String): AccountDeletionLayoutData = Codec.Companion.decodeFromString(content)

    private val viewModel by lazy { getResolver().get<ViewModel>(DeleteAccountViewModel::class.java) as DeleteAccountViewModel }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val translator = getResolver().get<Translator>()
        getResolver().get<DeleteAccountApi>().apiUrl = layoutData().apiUrl
        binding.description.text = translator.localize("pelvalia.accountDeletion.description")
        binding.email.hint = translator.localize("pelvalia.accountDeletion.email")
        binding.delete.text = translator.localize("pelvalia.accountDeletion.button")
        binding.delete.setOnClickListener { viewModel.deleteAccount(binding.email.text.toString().trim()) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.result.collect { result ->
                binding.result.text = when (result) {
                    null -> ""
                    DeleteAccountResult.SUCCESS -> translator.localize("pelvalia.accountDeletion.success")
                    DeleteAccountResult.FAIL -> translator.localize("pelvalia.accountDeletion.failure")
                }
            }
        }
    }

    class AccountDeletionBinding(context: Context) : ViewBinding {
        val description = TextView(context)
        val email = EditText(context).apply { inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT }
        val delete = Button(context)
        val result = TextView(context).apply { gravity = Gravity.CENTER; textSize = 18f }
        private val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 96, 48, 48)
            addView(description)
            addView(email)
            addView(delete)
            addView(result)
        }

        override fun getRoot(): View = root
    }
}
