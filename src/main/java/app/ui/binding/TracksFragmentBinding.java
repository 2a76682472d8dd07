/*
 * Binds the tracks layout to a holder that keeps its single recycler view, looked up under the id
 * tacksRecyclerview. inflate builds the layout without attaching it, optionally adds it to parent,
 * and calls bind. bind returns the holder when the list is found and otherwise throws a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class TracksFragmentBinding
{
    private final ConstraintLayout rootView;

    /**
     * Set once from the bind lookup and never null on a returned holder.
     */
    public final RecyclerView tracksRecyclerView;

    private TracksFragmentBinding( ConstraintLayout rootView, RecyclerView tracksRecyclerView )
    {
        this.rootView = rootView;
        this.tracksRecyclerView = tracksRecyclerView;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static TracksFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        // parent only supplies layout params during inflation; attaching happens in the next step
        // and only when attachToParent is true.
        View root = inflater.inflate( R.layout.fragment_tracks, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static TracksFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the required view that is missing
        missingId:
        {
            id = R.id.tacksRecyclerview;
            // Looked up under R.id.tacksRecyclerview; a view of another class there throws
            // ClassCastException
            RecyclerView tracksRecyclerView = ViewBindings.findChildViewById( rootView, id );
            if ( tracksRecyclerView == null )
                break missingId;

            return new TracksFragmentBinding( (ConstraintLayout) rootView, tracksRecyclerView );
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
