package custom.alarm.wakeup.ui.custom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.SpecificDateLayoutBinding
import org.joda.time.DateTime

class SpecificDateDialog : DialogFragment() {

    private var _binding: SpecificDateLayoutBinding? = null
    private val binding get() = _binding

    private var dateToSave: DateTime = DateTime(defDate)

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    /**
     * Runs on every dismissal, including a tap on the backdrop, and reports the date in epoch
     * milliseconds; if the picker was never changed this is the default date given to show().
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissDialog?.invoke(dateToSave.millis)
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The caller's callback goes with the dialog, unless the dialog is only being recreated.
        if (activity?.isChangingConfigurations != true) onDismissDialog = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SpecificDateLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding?.run {
            // Days before today cannot be picked.
            datePicker.minDate = DateTime.now().millis
            // DatePicker months are zero-based
            datePicker.updateDate(DateTime(defDate).year, DateTime(defDate).monthOfYear - 1, DateTime(defDate).dayOfMonth)

            // Picker months run 0–11 and Joda months 1–12, so picker month 0 becomes January (1);
            // the time of day of dateToSave is kept.
            datePicker.setOnDateChangedListener { view, year, monthOfYear, dayOfMonth ->
                dateToSave = dateToSave.withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth)
            }

            root.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "SpecificDateDialog"

        /**
         * Kept in the companion so show() can hand them to the fragment; all instances share them,
         * and the callback is dropped when the dialog goes for good.
         */
        private var onDismissDialog: ((time: Long) -> Unit)? = null
        private var defDate: Long = DateTime.now().millis

        fun show(fragmentManager: FragmentManager, defDate: Long = DateTime.now().millis, onDismissDialog: ((time: Long) -> Unit)) {
            // At most one dialog per manager; a call while one is showing is ignored and keeps the
            // earlier callback and date.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                this.onDismissDialog = onDismissDialog
                this.defDate = defDate
                SpecificDateDialog().show(fragmentManager, TAG)
            }
        }
    }
}
