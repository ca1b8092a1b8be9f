/*
 * Lets the user choose the weekdays on which the alarm being edited repeats, and stores the choice
 * in tempAlarm.repeatDays of the activity-scoped AlarmsViewModel as a comma-separated string of
 * day numbers. onViewCreated first sets up the host toolbar through MainActivityDelegate, then
 * setupDaysItems binds each child of daysContainer to the daysOfWeekList entry at the same index
 * and shows a check icon for every day found in that string. Tapping a row toggles its day in the
 * string, while the weekdays and weekends buttons replace the whole string and rebind every row.
 * onDestroy clears the left toolbar icon again.
 */
package custom.alarm.wakeup.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.textview.MaterialTextView
import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.FragmentRepeatDaysBinding
import custom.alarm.wakeup.helpers.daysOfWeekList
import custom.alarm.wakeup.helpers.injectors.ViewModelInjector
import custom.alarm.wakeup.ui.activity.MainActivityDelegate
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel

class RepeatDaysFragment : Fragment() {
    companion object {
        const val TAG = "RepeatDaysFragment"
        /**
         * A row shows as selected only when the string form of its daysOfWeekList number appears
         * among these tokens.
         */
        const val WEEKDAYS = "1,2,3,4,5"
        const val WEEKENDS = "6,7"
    }
    
    private var _binding: FragmentRepeatDaysBinding? = null
    private val binding get() = _binding
    
    private lateinit var viewModel: AlarmsViewModel
    
    /**
     * Set only when the host activity implements MainActivityDelegate; if it does not, the safe
     * calls skip every toolbar update.
     */
    private var mainActivityDelegate: MainActivityDelegate? = null
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivityDelegate) {
            mainActivityDelegate = context
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Removes the back icon set in setupToolbar so that it does not stay on the shared toolbar
        // after this screen is gone.
        mainActivityDelegate?.setLeftActionIcon(null)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelInjector.provideViewModelFactory( requireContext() )
        ).get(AlarmsViewModel::class.java)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRepeatDaysBinding.inflate(inflater, container, false)
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupToolbar()
        setupViews()
    }
    
    private fun setupViews() {
        binding?.apply {
            setupDaysItems()
            setupListeners()
        }
    }
    
    private fun setupListeners() {
        binding?.apply {
            weeksBtn.setOnClickListener {
                // Replaces any earlier selection instead of merging with it, then rebinds every
                // row so that the icons match the new string.
                viewModel.tempAlarm?.repeatDays = WEEKDAYS
                setupDaysItems()
            }
            weekendsBtn.setOnClickListener {
                viewModel.tempAlarm?.repeatDays = WEEKENDS
                setupDaysItems()
            }
        }
    }
    
    private fun setupDaysItems() {
        // Child i is paired with daysOfWeekList[i], so the container must not hold more children
        // than the list has entries.
        binding?.daysContainer?.children?.forEachIndexed { i, v ->
            val title = v.findViewById<MaterialTextView>(R.id.repeat_title)
            val repeatIcon = v.findViewById<ImageView>(R.id.repeat_icon)
            val divider = v.findViewById<View>(R.id.item_divider)
            
            title.text = daysOfWeekList[i].second
            
            // For example, "1,3" splits into the tokens "1" and "3". A null tempAlarm or
            // repeatDays gives null here, and the row then shows as not selected.
            val selectedDays = viewModel.tempAlarm?.repeatDays?.split(",")
            
            val isSelected = selectedDays?.contains(daysOfWeekList[i].first.toString())
            
            repeatIcon.visibility = if (isSelected == null || !isSelected) View.INVISIBLE else View.VISIBLE
            
            // Only the row that matches the last list entry is left without a divider.
            divider.isGone = i >= daysOfWeekList.lastIndex
            
            v.setOnClickListener {
                // A null or blank string, such as after the only chosen day was removed, goes to
                // the else branch, which starts a new one-day string.
                if (!viewModel.tempAlarm?.repeatDays.isNullOrBlank()) {
                    val daysList = viewModel.tempAlarm?.repeatDays!!.split(",").toMutableList()
                    // This check keeps a day from being added twice. New days are added at the end
                    // in the order they are tapped, so "1,3" plus day 2 becomes "1,3,2".
                    if (!daysList.contains(daysOfWeekList[i].first.toString())) {
                        viewModel.tempAlarm?.apply {
                            repeatDays = repeatDays + "," + daysOfWeekList[i].first
                        }
                        repeatIcon.visibility = View.VISIBLE
                    }
                    else {
                        // Removing day 3 from "1,3" leaves "1", and removing the only day left
                        // produces an empty string.
                        daysList.remove(daysOfWeekList[i].first.toString())
                        viewModel.tempAlarm?.apply {
                            repeatDays = daysList.joinToString(",")
                        }
                        repeatIcon.visibility = View.INVISIBLE
                    }
                }
                else {
                    viewModel.tempAlarm?.repeatDays = daysOfWeekList[i].first.toString()
                    repeatIcon.visibility = View.VISIBLE
                }
            }
            
        }
    }
    
    private fun setupToolbar() {
        mainActivityDelegate?.apply {
            setToolbarTitle(getString(R.string.repeat_days))
            setLeftActionTitle(getString(R.string.back))
            setLeftActionIcon(R.drawable.back_icon)
            // The first listener pops back to the previous screen. Nothing is handed back because
            // the choice already lives in the shared tempAlarm.
            setActionsListeners({
                findNavController().popBackStack()
            }, null )
            setActionsVisibility(true, false)
            setBottomNavigationVisibility(false)
        }
    }
}
