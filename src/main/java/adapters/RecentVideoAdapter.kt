/*
 * Shows recently played items as rows of cover and title, choosing the cover by the item's file
 * path. Paths containing ".mp4" get a Glide load from that path, and all others get the fixed
 * music icon. Rows have no click handling.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import recentplayed.RecentItemManager
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class RecentVideoAdapter(
    private val context: Context,
    private val recentVideoList: ArrayList<RecentItemManager.MediaItem>,
) :
    RecyclerView.Adapter<RecentVideoAdapter.RecentVideoViewHolder>() {
    class RecentVideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = itemView.findViewById(R.id.cover)
        val titleText: TextView = itemView.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentVideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.audio_browser_item, parent, false)
        return RecentVideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecentVideoViewHolder, position: Int) {

        println ("HistoryPagerAdapter.setRecentData in recent adapter  ${recentVideoList}")
        // The test is a substring match anywhere in the path, so "clip.mp4" uses Glide while
        // "song.mp3" and "movie.mkv" get the music icon.
        if (recentVideoList[position].path.contains(".mp4")) {
            // Glide is bound to the adapter's context rather than the row's view context.
            Glide
                .with(context)
                .load(recentVideoList[position].path)
                .into(holder.coverImage)
        } else {
            holder.coverImage.setImageResource(R.drawable.music_ic)
        }

        holder.titleText.text = recentVideoList[position].title
    }

    override fun getItemCount(): Int {
        return recentVideoList.size
    }
}
