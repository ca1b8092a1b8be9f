/*
 * Lets the user enter a sound name, prefilled with the current one, and hands a non-blank name to
 * a callback stored in the companion object. The show helper sets the callback and default name
 * before adding the fragment, and onViewCreated binds them to the input and buttons. Save keeps
 * the dialog open on a blank name, while cancel and backdrop taps close it without saving.
 */
package custom.alarm.wakeup.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.EditSoundLayoutBinding
import custom.alarm.wakeup.helpers.toastMe

class EditSoundDialog : DialogFragment() {

    companion object {
        private const val TAG = "EditSoundDialog"
        fun show(
            fragmentManager: FragmentManager,
            defSoundName: String?,
            onClickSave: (String) -> Unit
        ) {
            // Ignored while a dialog with this tag exists, so the first caller's values stand.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                Companion.onClickSave = onClickSave
                Companion.defSoundName = defSoundName
                EditSoundDialog().show(fragmentManager, TAG)
            }
        }

        private var onClickSave: ((String) -> Unit)? = null
        private var defSoundName: String? = null
    }

    private var _binding: EditSoundLayoutBinding? = null
    private val binding get() = _binding

    override fun onDestroy() {
        super.onDestroy()
        // The caller's callback goes with the dialog, unless the dialog is only being recreated.
        if (activity?.isChangingConfigurations != true) onClickSave = null
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EditSoundLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding?.apply {
            // A null default leaves the field empty.
            soundNameInput.setText(defSoundName)
            saveBtn.setOnClickListener {
                // Whitespace-only input, such as three spaces, counts as blank: it shows a toast
                // and keeps the dialog open.
                if (soundNameInput.text.isNullOrBlank()) {
                    "Sound name is required!".toastMe()
                } else {
                    // The text goes out untrimmed, so " Birds " is passed with its spaces.
                    onClickSave?.invoke(soundNameInput.text.toString())
                    dismiss()
                }
            }
            cancelBtn.setOnClickListener {
                dismiss()
            }
            root.setOnClickListener {
                dismiss()
            }
        }
    }
}
