/*
 * Binds the video screen layout and exposes a text label and the video list. inflate creates the
 * view tree and hands it to bind, which finds txt_video and then video_Recycleview. bind returns
 * the holder only when both exist and otherwise throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class VideoFragmentBinding
{
    private final ConstraintLayout rootView;

    public final TextView txtVideo;

    /**
     * Looked up under R.id.video_Recycleview, whose spelling and case differ from this field's
     * name.
     */
    public final RecyclerView videoRecyclerView;

    private VideoFragmentBinding( ConstraintLayout rootView, TextView txtVideo,
        RecyclerView videoRecyclerView )
    {
        this.rootView = rootView;
        this.txtVideo = txtVideo;
        this.videoRecyclerView = videoRecyclerView;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static VideoFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        View root = inflater.inflate( R.layout.fragment_video, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static VideoFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the first required view that is missing
        missingId:
        {
            id = R.id.txt_video;
            TextView txtVideo = ViewBindings.findChildViewById( rootView, id );
            if ( txtVideo == null )
                break missingId;

            // If txt_video was found but this lookup fails, id now holds R.id.video_Recycleview,
            // so the message names the list and not the label.
            id = R.id.video_Recycleview;
            RecyclerView videoRecyclerView = ViewBindings.findChildViewById( rootView, id );
            if ( videoRecyclerView == null )
                break missingId;

            return new VideoFragmentBinding( (ConstraintLayout) rootView, txtVideo,
                videoRecyclerView );
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
