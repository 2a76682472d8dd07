/*
 * Lists genres in the artist row layout, with a fixed genre icon, the genre's name and the number
 * of songs in it, and passes the tapped row's position to a GenreClickListener.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import listeners.GenreClickListener
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import audio.Genre

class GenreAdapter(private val genreList: List<Genre>,private val listener: GenreClickListener) :
    RecyclerView.Adapter<GenreAdapter.GenreViewHolder>() {

    class GenreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImage: ImageView = itemView.findViewById(R.id.artist_icon)
        val nameText: TextView = itemView.findViewById(R.id.artistname)
        val countText: TextView = itemView.findViewById(R.id.artist_count)

        val layout: ConstraintLayout = itemView.findViewById(R.id.artistlayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.audio_layout, parent, false)

        return GenreViewHolder(view)
    }

    override fun getItemCount(): Int = genreList.size

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        holder.iconImage.setImageResource(R.drawable.genres_ic)
        holder.nameText.text = genreList[position].name
        // The count is the size of the genre's songs list and always takes the plural, so one song
        // shows as "1 Songs".
        holder.countText.text = genreList[position].songs.size.toString() + " Songs"

        holder.layout.setOnClickListener {
            // Only the position is passed, so the listener has to look the genre up in the same
            // list it gave this adapter.
            listener.onGenreClick(position)
        }
    }
}
