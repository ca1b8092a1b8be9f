/*
 * Shows a full-screen list of duration choices, marks the current one, and reports a picked choice
 * through a callback before closing. The static show entry point stores the callback and current
 * choice in the companion object, then adds the fragment. onViewCreated reads those values to set
 * the check icons and click handlers. onDestroy clears the callback unless the activity is being
 * recreated, so a restored dialog keeps reporting to the caller.
 */
package custom.alarm.wakeup.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.DurationDialogLayoutBinding

class DurationDialog : DialogFragment() {

    companion object {
        private const val TAG = "DurationDialog"
        fun show(
            fragmentManager: FragmentManager,
            currentDuration: DurationType,
            onClickItem: (DurationType) -> Unit
        ) {
            // If a dialog is already attached under this tag, the call does nothing, so a double
            // tap opens one dialog and keeps the first caller's callback and choice.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                // Both values live in the companion rather than in fragment arguments, so they
                // must be set before show adds the fragment; onViewCreated reads them later.
                Companion.onClickItem = onClickItem
                Companion.currentDuration = currentDuration
                DurationDialog().show(fragmentManager, TAG)
            }
        }

        private var onClickItem: ((DurationType) -> Unit)? = null
        /**
         * Not reset on destroy, so it keeps the last shown choice; before any show it is DontLoop.
         */
        private var currentDuration: DurationType = DurationType.DontLoop
    }

    private var _binding: DurationDialogLayoutBinding? = null
    /**
     * Null until onCreateView inflates the layout, hence the safe calls below.
     */
    private val binding get() = _binding

    override fun onDestroy() {
        super.onDestroy()
        // The caller's callback goes with the dialog, unless the dialog is only being recreated.
        if (activity?.isChangingConfigurations != true) onClickItem = null
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false because the fragment attaches the returned root itself.
        _binding = DurationDialogLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding?.apply {
            setupCurrentActiveItem()
            donLoopItem.setOnClickListener {
                // Each row reports its own choice and then closes; with a cleared callback the
                // safe call skips the report and the row only closes the dialog.
                onClickItem?.invoke(DurationType.DontLoop)
                dismiss()
            }
            halfMinuteItem.setOnClickListener {
                onClickItem?.invoke(DurationType.HalfMinute)
                dismiss()
            }
            oneMinuteItem.setOnClickListener {
                onClickItem?.invoke(DurationType.OneMinute)
                dismiss()
            }
            threeMinutesItem.setOnClickListener {
                onClickItem?.invoke(DurationType.ThreeMinute)
                dismiss()
            }
            fiveMinutesItem.setOnClickListener {
                onClickItem?.invoke(DurationType.FiveMinute)
                dismiss()
            }
            tenMinutesItem.setOnClickListener {
                onClickItem?.invoke(DurationType.TenMinute)
                dismiss()
            }
            // The max row stands for FifteenMinute.
            maxMinutesItem.setOnClickListener {
                onClickItem?.invoke(DurationType.FifteenMinute)
                dismiss()
            }
            // Taps on the backdrop, outside any row, close the dialog without reporting a choice.
            root.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setupCurrentActiveItem() {
        binding?.apply {
            // Exactly one of the seven icons ends up VISIBLE, for example ThreeMinute shows only
            // threeMinutesIcon. INVISIBLE rather than GONE keeps each hidden icon's space, so rows
            // do not shift.
            donLoopIcon.visibility = if (currentDuration != DurationType.DontLoop)
                View.INVISIBLE else View.VISIBLE
            halfMinuteIcon.visibility = if (currentDuration != DurationType.HalfMinute)
                View.INVISIBLE else View.VISIBLE
            oneMinuteIcon.visibility = if (currentDuration != DurationType.OneMinute)
                View.INVISIBLE else View.VISIBLE
            threeMinutesIcon.visibility = if (currentDuration != DurationType.ThreeMinute)
                View.INVISIBLE else View.VISIBLE
            fiveMinutesIcon.visibility = if (currentDuration != DurationType.FiveMinute)
                View.INVISIBLE else View.VISIBLE
            tenMinutesIcon.visibility = if (currentDuration != DurationType.TenMinute)
                View.INVISIBLE else View.VISIBLE
            maxMinutesIcon.visibility = if (currentDuration != DurationType.FifteenMinute)
                View.INVISIBLE else View.VISIBLE
        }
    }
}
