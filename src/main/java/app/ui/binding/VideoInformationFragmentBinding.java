/*
 * Binds the video-information layout and exposes text views for path, length, size and title plus
 * a thumbnail image. bind looks up five children in a fixed order, recording each id before
 * searching, so a failure reports exactly which view was absent. Only when all five resolve does
 * it build the holder. inflate creates the tree without attaching it, optionally adds it to
 * parent, and goes through the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class VideoInformationFragmentBinding
{
    /**
     * The bound root, returned by getRoot; all five public fields are its descendants.
     */
    private final ConstraintLayout rootView;

    public final TextView path;

    public final TextView videoLength;

    public final TextView videoSize;

    /**
     * Found under R.id.video_thamnail, spelled as the id is, while the field name uses thumbnail.
     */
    public final ImageView videoThumbnail;

    public final TextView videoTitle;

    private VideoInformationFragmentBinding( ConstraintLayout rootView, TextView path,
        TextView videoLength, TextView videoSize, ImageView videoThumbnail, TextView videoTitle )
    {
        this.rootView = rootView;
        this.path = path;
        this.videoLength = videoLength;
        this.videoSize = videoSize;
        this.videoThumbnail = videoThumbnail;
        this.videoTitle = videoTitle;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static VideoInformationFragmentBinding inflate( LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent )
    {
        View root = inflater.inflate( R.layout.fragment_video_information, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static VideoInformationFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the first required view that is missing
        missingId:
        {
            // This id comes from the ad engine's R rather than the app's R; the lookup
            // succeeds only if the layout uses that exact id
            id = com.renmerel.adengine.R.id.path;
            TextView path = ViewBindings.findChildViewById( rootView, id );
            if ( path == null )
                break missingId;

            id = R.id.video_length;
            TextView videoLength = ViewBindings.findChildViewById( rootView, id );
            if ( videoLength == null )
                break missingId;

            id = R.id.video_size;
            TextView videoSize = ViewBindings.findChildViewById( rootView, id );
            if ( videoSize == null )
                break missingId;

            // The id spelling must match the layout exactly; this lookup runs fourth, so when
            // path, video_length and video_size are present but this one is not, the error names
            // video_thamnail.
            id = R.id.video_thamnail;
            ImageView videoThumbnail = ViewBindings.findChildViewById( rootView, id );
            if ( videoThumbnail == null )
                break missingId;

            id = R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById( rootView, id );
            if ( videoTitle == null )
                break missingId;

            // All five lookups have succeeded by this point, so no field of the returned holder is
            // null.
            return new VideoInformationFragmentBinding( (ConstraintLayout) rootView, path,
                videoLength, videoSize, videoThumbnail, videoTitle );
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
