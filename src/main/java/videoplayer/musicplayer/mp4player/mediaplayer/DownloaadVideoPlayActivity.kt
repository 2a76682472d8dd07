/*
 * Plays the video named by the "video_path" string extra in a VideoView, starting at once, with a
 * standard MediaController anchored to the view for play, pause and seek.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController

import androidx.appcompat.app.AppCompatActivity

import app.ui.binding.VideoPlayBinding

class DownloaadVideoPlayActivity : AppCompatActivity() {
    private var binding: VideoPlayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val videoUri = Uri.parse(intent.getStringExtra("video_path"))


        val controller= MediaController(this);
        // The controller's bar is placed relative to the video view it is anchored to.
        controller.setAnchorView(binding?.videoView);
        binding?.videoView?.setMediaController(controller);
        //Set the uri of the video to be played
        binding?.videoView?.setVideoURI(videoUri)
        binding?.videoView?.start()
    }


}
