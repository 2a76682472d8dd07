/*
 * Acts as a pass-through launch screen: on creation it hands itself to
 * MainActivityEngine.showLaunchFullAd with a listener, and it starts DashBoradActivity only when
 * that listener's toLaunchPageInAfterAd callback fires.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.adactivity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity

class TranslaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MainActivityEngine.showLaunchFullAd(
            this, object : OnAdShownListener {
                // Runs when the ad engine signals that the launch page may open, and the intent
                // names DashBoradActivity explicitly.
                override fun toLaunchPageInAfterAd() {
                    println("cviengine.TranslaunchActivity.toLaunchPageInAfterAd")
                    startActivity(
                        Intent(
                            this@TranslaunchActivity, DashBoradActivity::
                                class.java
                        )
                    )

                }
            }
        )
    }
}
