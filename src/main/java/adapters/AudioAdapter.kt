/*
 * Lists albums in the same audio_layout row that artists use, showing each album's title, its
 * count text and a fixed album icon. Only the icon takes taps, not the whole row, and a tap passes
 * the row index to the ItemClickListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemClickListener
import media.data.MediaDataHelper
import audio.Album
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class AudioAdapter(private val audioList: List<Album>?, private val listener: ItemClickListener): RecyclerView.Adapter<AudioAdapter.AudioViewHolder>() {

    class AudioViewHolder(view : View) : RecyclerView.ViewHolder(view){

        val layout = view.findViewById<ConstraintLayout>(R.id.artistlayout)
        val nameView = view.findViewById<TextView>(R.id.artistname)
        val countView = view.findViewById<TextView>(R.id.artist_count)
        val iconView = view.findViewById<ImageView>(R.id.artist_icon)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.audio_layout,parent
            , false)
        return AudioViewHolder(view)

    }

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        println("AudioAdapter.onBindViewHolder...${audioList?.size}")
        holder.iconView.setImageResource(R.drawable.album_ic)

        // The list is dereferenced with !!, so the adapter needs a non-null list. The count line
        // shows the album's own count text as it is and does not compute it from songs.
        holder.nameView.text = audioList!![position].title
        holder.countView.text = audioList[position].count

        holder.iconView.setOnClickListener {

            MediaDataHelper.getSongsInAlbum(holder.itemView.context, audioList[position].id)
            val albumSongs =
                MediaDataHelper.getSongsInAlbum(holder.itemView.context, audioList[position].id)
            println("AlbumAdapter.onBindViewHolder..." + albumSongs)
        }

        // Replaces the listener set just above.
        holder.iconView.setOnClickListener {

            listener.onItemSelected(position)
        }
    }

    override fun getItemCount(): Int {

        // With a null list this throws instead of reporting zero rows.
        return audioList!!.size
    }
}
