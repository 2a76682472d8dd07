/*
 * Shows one row per artist from a list of name-to-songs pairs, reusing the audio_layout row and
 * its artist views. Each bind fills in the artist name, a song count and a fixed artist icon. A
 * tap anywhere on the row reports the row's index to the ItemClickListener, and the caller looks
 * that index up in its own copy of the same list.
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
import audio.Song
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class ArtistsAdapter(
    artistsList: List<Pair<String, List<Song>>>,
    artistsListener: ItemClickListener)
    : RecyclerView.Adapter<ArtistsAdapter.ArtistViewHolder>() {

    private val artists: List<Pair<String, List<Song>>> = artistsList
    private val listener: ItemClickListener = artistsListener

    class ArtistViewHolder(view : View) : RecyclerView.ViewHolder(view){

        val iconView = view.findViewById<ImageView>(R.id.artist_icon)
        val nameView = view.findViewById<TextView>(R.id.artistname)
        val countView = view.findViewById<TextView>(R.id.artist_count)

        val layout = view.findViewById<ConstraintLayout>(R.id.artistlayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
       val view= LayoutInflater.from(parent.context).inflate(R.layout.audio_layout,parent
       , false)
        return ArtistViewHolder(view)

    }

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
        println("ArtistsAdapter.onBindViewHolder  ${artists[position].first}")
        println("ArtistsAdapter.onBindViewHolder  ${artists[position].second.size}")
        // The count is the size of the pair's song list, so an artist paired with 3 songs shows "3
        // Songs".
        holder.countView.text = artists[position].second.size.toString()+" Songs"
        holder.iconView.setImageResource(R.drawable.artist_ic)
        holder.nameView.text = artists[position].first

        // The lambda keeps the position passed to this bind, so the index it reports is the one
        // from the last time this holder was bound.
        holder.layout.setOnClickListener {

            listener.onItemSelected(position)
        }
    }

    override fun getItemCount(): Int {

        return artists.size
    }
}
