/*
 * Creates AlarmsViewModel instances for ViewModelProvider, passing in the repository given to the
 * constructor. Any other requested class is rejected with IllegalArgumentException.
 */
package custom.alarm.wakeup.helpers.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import custom.alarm.wakeup.data.repository.AlarmRepository
import custom.alarm.wakeup.ui.viewModel.AlarmsViewModel

/**
 * Builds the AlarmsViewModel on top of the repository that ViewModelInjector hands in.
 */
class ViewModelFactory(private val alarmRepository: AlarmRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself; the cast still holds
        // because the instance is an AlarmsViewModel.
        if (modelClass.isAssignableFrom(AlarmsViewModel::class.java)) {
            return AlarmsViewModel(alarmRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
