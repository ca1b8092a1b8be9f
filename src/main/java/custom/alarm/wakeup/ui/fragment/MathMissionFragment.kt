/*
 * Shows a math question as a wake-up mission and checks the typed answer when the return button is
 * pressed. setupViews, called from onViewCreated once the binding is inflated, draws one question
 * and its answer from generateQuestion and keeps both in the listeners' closures, so the question
 * stays the same for as long as this view lives. A wrong answer sets the progress to 0 and colors
 * the input and message with the error color, and typing again puts the input back in the accent
 * color. A correct answer fills the progress and shows the success state, and after a delay it
 * stops the alarm sound and ends the task.
 */
package custom.alarm.wakeup.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.FragmentMathMissionBinding
import custom.alarm.wakeup.helpers.generateQuestion
import custom.alarm.wakeup.helpers.setStartDrawable
import custom.alarm.wakeup.helpers.alarm.AlarmSoundInstance
import custom.alarm.wakeup.helpers.injectors.ViewModelInjector
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel

class MathMissionFragment : Fragment() {
    companion object {
        const val TAG = "MathMissionFragment"
    }
    
    /**
     * Holds the binding created in onCreateView; binding returns it as nullable, so every view
     * access goes through a safe call.
     */
    private var _binding: FragmentMathMissionBinding? = null
    private val binding get() = _binding
    
    private lateinit var viewModel: AlarmsViewModel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to the activity, so this fragment gets the same AlarmsViewModel
        // instance as the activity's other fragments that ask for it this way.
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
        _binding = FragmentMathMissionBinding.inflate(inflater, container, false)
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupViews()
    }
    
    private fun setupViews() {
        binding?.apply {
            progressIndicator.progress = 0
            val (question, answer) = generateQuestion()
            missionTxt.text = question
            // The message view is visible from the start, but its text, icon and colors are only
            // set after the first check.
            successErrorTxt.visibility = View.VISIBLE
            // Only pops back; in this fragment the alarm sound is stopped only on the
            // correct-answer path below.
            closeBtn.setOnClickListener { findNavController().popBackStack() }
            answerInput.addTextChangedListener(object: TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                
                override fun afterTextChanged(s: Editable?) {
                    // Any non-blank edit brings back the accent color and clears the red or green
                    // from the last check, while the message text stays until the next press.
                    if (!s.isNullOrBlank()) {
                        requireActivity().runOnUiThread {
                            answerInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextAccent))
                        }
                    }
                }
            })
            // The check compares exact text, so for an answer of 7 only "7" is accepted and "07",
            // " 7" or "7.0" count as wrong.
            returnBtn.setOnClickListener {
                // The expected answer is truncated to a whole number before comparing
                if (answerInput.text.toString() != answer.toInt().toString()) {
                    requireActivity().runOnUiThread{
                        progressIndicator.progress = 0
                        successErrorTxt.text = getString(R.string.wrong_answer)
                        successErrorTxt.setStartDrawable(R.drawable.error_icon)
                        answerInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_color))
                        successErrorTxt.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_color))
                    }
                }
                else {
                    requireActivity().runOnUiThread{
                        progressIndicator.progress = 100
                        successErrorTxt.text = getString(R.string.correct_answer)
                        successErrorTxt.setStartDrawable(R.drawable.success_icon)
                        answerInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.success_color))
                        successErrorTxt.setTextColor(ContextCompat.getColor(requireContext(), R.color.success_color))
                    }
                    // The 2000 ms delay keeps the success state visible before the sound stops.
                    // finishAndRemoveTask then closes the activity and removes the task from
                    // recents, also when this screen was closed or left in the meantime.
                    val activity = requireActivity()
                    // The activity is read before posting because calling requireActivity() inside
                    // the delayed block would throw if the fragment had been detached by then.
                    Handler(Looper.getMainLooper()).postDelayed({
                                                                    AlarmSoundInstance.getInstance().cancelPlaying()
                                                                    activity.finishAndRemoveTask()
                                                                }, 2000)
                }
            }
        }
    }
}
