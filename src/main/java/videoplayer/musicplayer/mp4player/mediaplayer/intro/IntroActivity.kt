package videoplayer.musicplayer.mp4player.mediaplayer.intro

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import videoplayer.musicplayer.mp4player.mediaplayer.adactivity.TranslaunchActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/**
 * One-time intro shown by the splash on first launch. Its button goes on to the app's normal
 * start, TranslaunchActivity, in place of the splash's delayed start.
 */
class IntroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        findViewById<Button>(R.id.intro_start_button).setOnClickListener {
            startActivity(Intent(this, TranslaunchActivity::class.java))
            finish()
        }
    }
}
