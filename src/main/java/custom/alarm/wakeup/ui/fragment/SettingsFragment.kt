/*
 * Shows the settings screen, with the app version and actions to open the policy and terms pages,
 * copy the support address, open the store listing or share it. The view binding is created in
 * onCreateView and set to null in onDestroy, and every use goes through the nullable getter.
 * onAttach keeps the host as a MainActivityDelegate only when the host implements it. onResume
 * then uses that delegate to set the toolbar title and highlight the settings tab.
 */
package custom.alarm.wakeup.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import custom.alarm.wakeup.Application
import custom.alarm.wakeup.BuildConfig
import custom.alarm.wakeup.R
import custom.alarm.wakeup.databinding.FragmentSettingsBinding
import custom.alarm.wakeup.helpers.copyToClipboard
import custom.alarm.wakeup.helpers.openShareDialog
import custom.alarm.wakeup.helpers.openUrl
import custom.alarm.wakeup.ui.activity.BottomNavigationActiveItem
import custom.alarm.wakeup.ui.activity.MainActivityDelegate

 class  SettingsFragment : Fragment() {
     companion object {
         const val TAG = "SettingsFragment"
     }

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Returns null outside the view's lifetime, so callers use ?. and their calls do nothing when
     * there is no view.
     */
    private val binding get() = _binding
    private var mainActivityDelegate: MainActivityDelegate? = null

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the title and active tab are set again after returning from
        // another screen. It does nothing when the host is not a delegate.
        mainActivityDelegate?.apply {
            setToolbarTitle(getString(R.string.settings))
            setActiveNavItem(BottomNavigationActiveItem.Settings)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any other host leaves the delegate null, and the toolbar and navigation updates are
        // skipped.
        if (context is MainActivityDelegate) {
            mainActivityDelegate = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding?.apply {
            // The template is filled with the build's VERSION_NAME.
            txtVersion.text = getString(R.string.version_template, BuildConfig.VERSION_NAME)
            privacyCard.setOnClickListener {
                requireContext().openUrl("https://vendor.example/privacy-policy/")
            }
            termsCard.setOnClickListener {
                requireContext().openUrl("https://vendor.example/terms/")
            }
            supportCard.setOnClickListener {
                requireContext().copyToClipboard("support@vendor.example")
            }
            // The store URL is built from the running app's package name, so rating and sharing
            // use the same listing link.
            rateBtn.setOnClickListener {
                requireContext().openUrl(
                    "http://play.google.com/store/apps/details?id=" + Application.getInstance().packageName)
            }
            shareBtn.setOnClickListener {
                requireContext().openShareDialog(
                    getString(R.string.app_name),
                    "http://play.google.com/store/apps/details?id=" + Application.getInstance().packageName)
            }
        }
    }
}
