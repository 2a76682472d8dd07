/*
 * Shows the privacy policy screen, where the policy text opens the policy web page in an outside
 * viewer and the back icon closes the screen. Launcher.start builds the explicit intent that opens
 * this activity from a given Context.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.gui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class PrivacyPolicyActivity : AppCompatActivity() {
    companion object Launcher {
        fun start(context: Context?) {
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_privacy_policy)

        findViewById<TextView>(R.id.policy_id).setOnClickListener(this::onPolicyClick)
        findViewById<ImageView>(R.id.ic_back).setOnClickListener(this::onBackClick)
    }

    private fun onPolicyClick(v: View) {
        openPrivacyPolicyWebsite()
    }

    private fun openPrivacyPolicyWebsite() {
        // Opens the page with an ACTION_VIEW intent; when no app can handle it, the thrown
        // exception is caught and the click has no effect.
        try {
            val url = "http://policy.example/privacy-policy/"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)

        } catch (e: Exception) {

        }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * finish runs after the default back handling, and the back icon also comes through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
