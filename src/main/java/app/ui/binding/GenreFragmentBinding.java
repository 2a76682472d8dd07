/*
 * Binds the genre-list layout to a typed holder with its single recycler view, so callers get the
 * list without their own id lookups. inflate builds the layout under parent without attaching it,
 * optionally adds it to parent, and hands it to bind. bind either returns the holder or throws
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class GenreFragmentBinding
{
    private final ConstraintLayout rootView;

    public final RecyclerView genreRecyclerview;

    private GenreFragmentBinding( ConstraintLayout rootView, RecyclerView genreRecyclerview )
    {
        this.rootView = rootView;
        this.genreRecyclerview = genreRecyclerview;
    }

    public static GenreFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        View root = inflater.inflate( R.layout.fragment_genre, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static GenreFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the required view that is missing
        missingId:
        {
            id = R.id.genre_recyclerview;
            RecyclerView genreRecyclerview = ViewBindings.findChildViewById( rootView, id );
            if ( genreRecyclerview == null )
                break missingId;

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with ClassCastException rather than with the missing-view error.
            return new GenreFragmentBinding( (ConstraintLayout) rootView, genreRecyclerview );
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
