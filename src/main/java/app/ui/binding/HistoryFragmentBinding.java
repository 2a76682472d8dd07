/*
 * Binds the history layout to a holder that exposes its no-data text and its recent-items list.
 * inflate creates the view tree and passes it to bind, which checks noData first and recent
 * second, so when both are absent the error names noData.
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

public final class HistoryFragmentBinding
{
    private final ConstraintLayout rootView;

    public final TextView noData;

    /**
     * Never null on a returned instance, because bind calls the constructor only after both
     * lookups succeed; the same holds for noData.
     */
    public final RecyclerView recent;

    private HistoryFragmentBinding( ConstraintLayout rootView, TextView noData,
        RecyclerView recent )
    {
        this.rootView = rootView;
        this.noData = noData;
        this.recent = recent;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static HistoryFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        View root = inflater.inflate( R.layout.fragment_history, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static HistoryFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the first required view that is missing
        missingId:
        {
            id = R.id.noData;
            TextView noData = ViewBindings.findChildViewById( rootView, id );
            if ( noData == null )
                break missingId;

            id = R.id.recent;
            RecyclerView recent = ViewBindings.findChildViewById( rootView, id );
            if ( recent == null )
                break missingId;

            return new HistoryFragmentBinding( (ConstraintLayout) rootView, noData, recent );
        }
        // getResourceName turns the numeric id into its package:type/name form for the message;
        // the local variable can share its name with the label because labels live in their own
        // namespace.
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
