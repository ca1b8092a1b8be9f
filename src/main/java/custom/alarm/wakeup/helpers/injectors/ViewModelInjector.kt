/*
 * Builds a ViewModel factory by wrapping the database from getDatabase in an AlarmRepository and
 * handing that repository to ViewModelFactory, with a new repository object made on each call.
 */
package custom.alarm.wakeup.helpers.injectors

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import custom.alarm.wakeup.data.database.getDatabase
import custom.alarm.wakeup.data.repository.AlarmRepository
import custom.alarm.wakeup.helpers.factory.ViewModelFactory

object ViewModelInjector {

    private fun provideAlarmRepository(context: Context):AlarmRepository {
        return AlarmRepository(getDatabase(context))
    }

    fun provideViewModelFactory(context:Context):ViewModelProvider.Factory {
        return ViewModelFactory(provideAlarmRepository(context))
    }
}
