/*
 * Previews downloaded videos as thumbnails that Glide loads from each VideoModal's local path.
 * Tapping a thumbnail opens DownloaadVideoPlayActivity with that path under "video_path" and with
 * "from" set to true.
 */
package adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import videoplayer.musicplayer.mp4player.mediaplayer.DownloaadVideoPlayActivity
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class DownloadVideoAdapter(download_video: List<VideoModal>) : RecyclerView.Adapter<DownloadVideoAdapter.DownloadViewHolder>() {

    private var videoList: List<VideoModal>? = download_video

    class DownloadViewHolder(item : View) : RecyclerView.ViewHolder(item){
        val thumbnail = itemView.findViewById<ImageView>(R.id.game_ic)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.download_singleitem,parent,false)
        return  DownloadViewHolder(view)
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {

        // The safe calls pass null on to Glide instead of throwing when the entry or its path is
        // missing.
        Glide.with(holder.itemView.context).load(videoList?.get(position)?.path).into(holder.thumbnail)

        holder.thumbnail.setOnClickListener {
            val intent = Intent(holder.itemView.context,
                DownloaadVideoPlayActivity::class.java)

            intent.putExtra("video_path", videoList?.get(position)?.path)
            intent.putExtra("from", true)
            holder.itemView.context.startActivity(intent)
        }
    }

    // Shows at most five downloaded videos.
    override fun getItemCount(): Int {
        // With 8 downloads the first 5 in list order are shown, and with 3 downloads all 3 are
        // shown. The list is dereferenced with !!, so it must not be null.
        return  Math.min(videoList!!.size, 5)
    }

}
