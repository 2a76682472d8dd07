/*
 * Binds the video-list layout to a holder with its one recycler view, found under the id
 * video_list_recyclerView. inflate builds the layout without attaching it, adds it to parent only
 * on request, and calls bind. bind returns the holder if the list exists and otherwise throws
 * naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class VideoListFragmentBinding
{
    /**
     * Root ConstraintLayout of the layout, returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView videoListRecyclerView;

    private VideoListFragmentBinding( ConstraintLayout rootView,
        RecyclerView videoListRecyclerView )
    {
        this.rootView = rootView;
        this.videoListRecyclerView = videoListRecyclerView;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static VideoListFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        View root = inflater.inflate( R.layout.fragment_video_list, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static VideoListFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the required view that is missing
        missingId:
        {
            id = R.id.video_list_recyclerView;
            RecyclerView videoListRecyclerView = ViewBindings.findChildViewById( rootView, id );
            if ( videoListRecyclerView == null )
                break missingId;

            return new VideoListFragmentBinding( (ConstraintLayout) rootView,
                videoListRecyclerView );
        }
        // getResourceName turns the numeric id into a readable package:type/name string; it throws
        // Resources.NotFoundException itself if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
