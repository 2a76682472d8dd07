package menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.findNavController
import app.theme.ThemeSelectionDialogFragment
import app.ui.binding.FragmentBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import playback.PlaybackController
import videoplayer.musicplayer.mp4player.mediaplayer.gui.PrivacyPolicyActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/**
 * Bottom-sheet dialog of the dashboard's "menu" tab. Its items do what the dashboard's slide-up
 * sheet items of the same names do: theme opens the theme dialog (only on the home page),
 * contact_us rates the app, rate_us_tv shares it and policy_tv opens the privacy policy.
 */
class BottomMenuSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBottomSheetBinding.inflate(inflater, container, false)
        binding.theme.setOnClickListener { onThemeClick() }
        binding.contactUs.setOnClickListener {
            PlaybackController.rateApp(requireActivity())
            dismiss()
        }
        binding.rateUsTv.setOnClickListener {
            PlaybackController.shareApp(requireActivity())
            dismiss()
        }
        binding.policyTv.setOnClickListener {
            PrivacyPolicyActivity.start(requireActivity())
            dismiss()
        }
        return binding.root
    }

    private fun onThemeClick() {
        val currentDestination = requireActivity()
            .findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id
        if (currentDestination == R.id.mainFragment) {
            ThemeSelectionDialogFragment().show(parentFragmentManager, "custom_theme_dialog")
        } else {
            Toast.makeText(requireContext(), "Change Theme from Home Page", Toast.LENGTH_SHORT).show()
        }
        dismiss()
    }
}
