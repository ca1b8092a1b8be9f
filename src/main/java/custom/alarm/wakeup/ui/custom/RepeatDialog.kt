/*
 * Shows a full-screen list of repeat modes, marks the current one, and reports a picked mode
 * through a callback before closing. show stores the callback and current mode in the companion
 * object and adds the fragment only once. onViewCreated reads those values to set the check icons
 * and row handlers. Unlike the duration dialog, onDestroy clears the callback on every destroy,
 * including recreation, so a recreated dialog only closes on a pick.
 */
package custom.alarm.wakeup.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.RepeatDialogLayoutBinding

class RepeatDialog : DialogFragment() {

    companion object {
        private const val TAG = "RepeatDialog"
        fun show(
            fragmentManager: FragmentManager,
            currentType: RepeatType,
            onClickItem: (RepeatType) -> Unit
        ) {
            // Does nothing while a dialog under this tag is attached.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                Companion.onClickItem = onClickItem
                Companion.currentType = currentType
                RepeatDialog().show(fragmentManager, TAG)
            }
        }

        private var onClickItem: ((RepeatType) -> Unit)? = null
        /**
         * Kept after destroy; it is Once until the first show.
         */
        private var currentType: RepeatType = RepeatType.Once
    }

    private var _binding: RepeatDialogLayoutBinding? = null
    private val binding get() = _binding

    override fun onDestroy() {
        super.onDestroy()
        // The caller's callback goes with the dialog, so a restored dialog holds no destroyed caller.
        onClickItem = null
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RepeatDialogLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding?.apply {
            setupCurrentActiveItem()
            // Each row reports its mode and then closes; with a cleared callback it just closes.
            repeatOnceItem.setOnClickListener {
                onClickItem?.invoke(RepeatType.Once)
                dismiss()
            }
            repeatDaysItem.setOnClickListener {
                onClickItem?.invoke(RepeatType.Days)
                dismiss()
            }
            specificDateItem.setOnClickListener {
                onClickItem?.invoke(RepeatType.SpecificDate)
                dismiss()
            }
            // Backdrop taps close the dialog without a report.
            root.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setupCurrentActiveItem() {
        binding?.apply {
            // Exactly one icon shows: for Days, only repeatDaysIcon is VISIBLE, and the other two
            // keep their space as INVISIBLE.
            repeatOnceIcon.visibility = if (currentType != RepeatType.Once)
                View.INVISIBLE else View.VISIBLE
            repeatDaysIcon.visibility = if (currentType != RepeatType.Days)
                View.INVISIBLE else View.VISIBLE
            specificDateIcon.visibility = if (currentType != RepeatType.SpecificDate)
                View.INVISIBLE else View.VISIBLE
        }
    }
}
