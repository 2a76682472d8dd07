/*
 * Wraps the inflated favourite-songs layout and exposes its song list and its no-data text as
 * fields that are checked once, at bind time. Callers can inflate, which builds the layout and
 * then binds it, or they can bind a view they already have. Both paths end in bind, which looks up
 * each required child in turn and either returns a fully populated instance or throws naming the
 * first absent id.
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

public final class FavouriteSongFragmentBinding
{
    /**
     * Root of the bound layout, handed out by getRoot so a fragment can return it as its view.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView favRecyclerview;

    public final TextView noData;

    private FavouriteSongFragmentBinding( ConstraintLayout rootView, RecyclerView favRecyclerview,
        TextView noData )
    {
        this.rootView = rootView;
        this.favRecyclerview = favRecyclerview;
        this.noData = noData;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static FavouriteSongFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        // attachToRoot is false, so inflation never attaches the view; parent still supplies
        // layout params, and the addView below attaches only on request, which needs a non-null
        // parent.
        View root = inflater.inflate( R.layout.fragment_favourite_song, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static FavouriteSongFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the first required view that is missing
        missingId:
        {
            id = R.id.fav_recyclerview;
            RecyclerView favRecyclerview = ViewBindings.findChildViewById( rootView, id );
            if ( favRecyclerview == null )
                break missingId;

            id = R.id.noData;
            TextView noData = ViewBindings.findChildViewById( rootView, id );
            if ( noData == null )
                break missingId;

            return new FavouriteSongFragmentBinding( (ConstraintLayout) rootView,
                favRecyclerview, noData );
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
