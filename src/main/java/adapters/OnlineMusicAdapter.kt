/*
 * Shows online tracks as rows with a cover that Glide loads from each track's image URL and the
 * track name as the title. Tapping a row gives the MediaCallback the row position and the track's
 * music URL; the adapter itself plays nothing. The list is fixed at construction and every entry
 * gets a row.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import media.data.MediaCallback
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm.MusicData
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class OnlineMusicAdapter(
    private val onlineMusic: List<MusicData>,
    private var itemClick: MediaCallback
) : RecyclerView.Adapter<OnlineMusicAdapter.OnlineMusicViewHolder>() {

    class OnlineMusicViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val iconImage: ImageView = itemView.findViewById(R.id.audio_ic)
        val titleText: TextView = itemView.findViewById(R.id.txt_audioname)
        val itemLayout: ConstraintLayout = itemView.findViewById(R.id.music_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlineMusicViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.audio_singleitem, parent, false)

        return OnlineMusicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return onlineMusic.size
    }

    override fun onBindViewHolder(holder: OnlineMusicViewHolder, position: Int) {
        Glide
            .with(holder.itemView.context)
            .load(onlineMusic[position].image_url)
            .into(holder.iconImage)

        // The title text comes from the music field, while music_url is kept for the click.
        holder.titleText.text = onlineMusic[position].music
        holder.itemLayout.setOnClickListener {
            // Both values are read from the list when the tap happens, using the position captured
            // when the row was bound.
            itemClick.onResult(
                position,
                onlineMusic[position].music_url
            )
            println("OnlineMusicAdapter111.onBindViewHolder.........${onlineMusic.size}")
        }
    }
}
