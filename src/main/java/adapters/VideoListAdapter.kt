/*
 * Binds local videos to rows that show a Glide thumbnail, the title, the size in megabytes and a
 * formatted duration. Each row has three tap targets. The more button and the row background
 * forward the row's index to the VideoItemListener. The thumbnail plays the video at once through
 * a PlayerHelper owned by the adapter. removeItem lets the caller drop a row after acting on it,
 * keeping the backing list and the displayed rows in step.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import listeners.VideoItemListener
import player.PlayerHelper
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class VideoListAdapter(
    private val context: Context, videoList: ArrayList<VideoModal>,
    videoListListener: VideoItemListener
) :  RecyclerView.Adapter<VideoListAdapter.VideoItemViewHolder> () {

    /**
     * This is the caller's ArrayList itself, not a copy, so removeItem also removes the entry from
     * the caller's list.
     */
    private var videos: ArrayList<VideoModal> = videoList
    private val listener: VideoItemListener = videoListListener

    /**
     * One helper serves every row, and it is built from the constructor's context when the adapter
     * is created.
     */
    private val playerHelper = PlayerHelper(context)

    class VideoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val thumbnail = view.findViewById<ImageView>(R.id.ml_item_thumbnail)
        val titleView = view.findViewById<TextView>(R.id.ml_item_title)
        val sizeView = view.findViewById<TextView>(R.id.video_size)
        val durationView = view.findViewById<TextView>(R.id.video_duration)
        val moreButton = view.findViewById<ImageView>(R.id.item_more)

        val selectBg = view.findViewById<RelativeLayout>(R.id.select_bg)
    }

    /**
     * Hours are shown only for a clip of an hour or more: 3,725,000 ms gives "01:02:05", 125,000 ms
     * gives "02:05".
     */
    private fun formatDuration(milliseconds: Int): String {

        // Integer division drops the leftover milliseconds, so 1,999 ms shows as "00:01".
        val hour = milliseconds / (1000 * 60 * 60)
        val remainder = milliseconds % (1000 * 60 * 60)
        val minute = remainder / (1000 * 60)
        val sec = remainder % (1000 * 60) / 1000
        if (hour > 0) return String.format("%02d:%02d:%02d", hour, minute, sec)
        return String.format("%02d:%02d", minute, sec)
    }


    private fun formatSize(sizeInBytes: Long): String {
        // This divides by 1,048,576, so 1,572,864 bytes gives "1.50 MB". String.format uses the
        // default locale here, which may print a comma as the decimal mark.
        val sizeInMB = sizeInBytes.toDouble() / (1024 * 1024)
        return String.format("%.2f MB", sizeInMB)
    }


    override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int) {

        Glide.with(holder.itemView.context).load(videos[position].path).into(holder.thumbnail)
        holder.titleView.text = videos[position].title
        holder.sizeView.text = formatSize(videos[position].size)
        holder.durationView.text = formatDuration(videos[position].duration.toInt())


        // Each handler reads the row's position when tapped, so a row moved up by a removal acts
        // on its own video. A row already removed has no position and does nothing.
        holder.moreButton.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onMoreOptionsClick(position, holder.moreButton)
        }

        holder.selectBg.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onVideoClick(position)

        }

        holder.thumbnail.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // The video plays through the adapter's own PlayerHelper, so this tap never reaches
            // the VideoItemListener.
            val videoItem = PlayerHelper.VideoItem(
                videos[position].title,
                videos[position].path,
                duration = videos[position].duration
            )
            println("BaseFragment.onBindViewHolder  onplayed method is called..")
            playerHelper.play(videoItem)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoItemViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.single_video_item, parent, false)
        return VideoItemViewHolder(view)


    }

    override fun getItemCount(): Int {
        return videos.size
    }


    /**
     * The list must shrink before notifyItemRemoved, so that getItemCount already matches when the
     * RecyclerView updates. The rows after it are rebound too.
     */
    fun removeItem(position: Int){

        videos.removeAt(position)
        notifyItemRemoved(position)
        // Removing index 3 from 10 videos leaves 9 and rebinds the 6 rows now at positions 3
        // through 8. The position must lie within the list, or removeAt throws.
        notifyItemRangeChanged(position, videos.size - position)
    }




}
