/*
 * Binds the main dashboard layout and exposes its lists, section containers, view-all icons,
 * placeholder images, shimmer layouts and labels as typed fields. inflate builds the layout
 * without attaching it, optionally adds it to parent, and delegates to bind. bind checks
 * twenty-one ids in a fixed order and either builds the holder with all of them or throws naming
 * the first id it could not find. Every field is final, set once in the constructor from the same
 * root view passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class MainFragmentBinding
{
    /**
     * Root ConstraintLayout of the dashboard, returned by getRoot; every public field is a
     * descendant found under it by bind.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView cateRecycle;

    public final LinearLayout downloadLinear;

    public final RecyclerView downloadRecycle;

    public final ImageView downloadViewall;

    public final LinearLayout game;

    public final LinearLayout gameLinear;

    public final ImageView gameViewall;

    public final RecyclerView gamedashRecycle;

    public final LinearLayout linearCat;

    public final LinearLayout localmedia;

    public final ImageView noInternetGame;

    public final ImageView noInternetImage;

    public final ImageView noVideo;

    /**
     * ShimmerFrameLayout comes from the imported shimmer library; the lookup's generic return type
     * makes this assignment a cast, so a plain layout under this id fails with ClassCastException.
     */
    public final ShimmerFrameLayout shimmerCategory;

    public final ShimmerFrameLayout shimmerGame;

    public final TextView suggest;

    public final ImageView suggestViewall;

    public final ImageView topappicon;

    public final TextView txtDownload;

    public final TextView txtGame;

    public final LinearLayout youtube;

    /**
     * Takes the root plus the twenty-one children in the same order bind finds them; swapping two
     * arguments of the same type, such as two of the ImageViews, would still compile and silently
     * misassign fields.
     */
    private MainFragmentBinding( ConstraintLayout rootView, RecyclerView cateRecycle,
        LinearLayout downloadLinear, RecyclerView downloadRecycle, ImageView downloadViewall,
        LinearLayout game, LinearLayout gameLinear, ImageView gameViewall,
        RecyclerView gamedashRecycle, LinearLayout linearCat, LinearLayout localmedia,
        ImageView noInternetGame, ImageView noInternetImage, ImageView noVideo,
        ShimmerFrameLayout shimmerCategory, ShimmerFrameLayout shimmerGame, TextView suggest,
        ImageView suggestViewall, ImageView topappicon, TextView txtDownload, TextView txtGame,
        LinearLayout youtube )
    {
        this.rootView = rootView;
        this.cateRecycle = cateRecycle;
        this.downloadLinear = downloadLinear;
        this.downloadRecycle = downloadRecycle;
        this.downloadViewall = downloadViewall;
        this.game = game;
        this.gameLinear = gameLinear;
        this.gameViewall = gameViewall;
        this.gamedashRecycle = gamedashRecycle;
        this.linearCat = linearCat;
        this.localmedia = localmedia;
        this.noInternetGame = noInternetGame;
        this.noInternetImage = noInternetImage;
        this.noVideo = noVideo;
        this.shimmerCategory = shimmerCategory;
        this.shimmerGame = shimmerGame;
        this.suggest = suggest;
        this.suggestViewall = suggestViewall;
        this.topappicon = topappicon;
        this.txtDownload = txtDownload;
        this.txtGame = txtGame;
        this.youtube = youtube;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static MainFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        // Passing parent while attachToRoot is false lets the inflater size the root with parent's
        // layout params without attaching it; the addView below is the only attaching step and
        // needs parent to be non-null.
        View root = inflater.inflate( R.layout.fragment_main, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static MainFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the first required view that is missing
        missingId:
        {
            // Each lookup sets id before searching, so on failure id holds exactly the view that
            // was missing; if cate_recycle is present but download_linear is not, the break leaves
            // id at R.id.download_linear and the message names it.
            id = R.id.cate_recycle;
            RecyclerView cateRecycle = ViewBindings.findChildViewById( rootView, id );
            if ( cateRecycle == null )
                break missingId;

            id = R.id.download_linear;
            LinearLayout downloadLinear = ViewBindings.findChildViewById( rootView, id );
            if ( downloadLinear == null )
                break missingId;

            id = R.id.download_recycle;
            RecyclerView downloadRecycle = ViewBindings.findChildViewById( rootView, id );
            if ( downloadRecycle == null )
                break missingId;

            id = R.id.download_viewall;
            ImageView downloadViewall = ViewBindings.findChildViewById( rootView, id );
            if ( downloadViewall == null )
                break missingId;

            // Ids such as game and game_linear differ only by suffix, and each must match the
            // layout's id exactly; a near miss leaves the lookup null and ends binding here.
            id = R.id.game;
            LinearLayout game = ViewBindings.findChildViewById( rootView, id );
            if ( game == null )
                break missingId;

            id = R.id.game_linear;
            LinearLayout gameLinear = ViewBindings.findChildViewById( rootView, id );
            if ( gameLinear == null )
                break missingId;

            id = R.id.game_viewall;
            ImageView gameViewall = ViewBindings.findChildViewById( rootView, id );
            if ( gameViewall == null )
                break missingId;

            id = R.id.gamedash_recycle;
            RecyclerView gamedashRecycle = ViewBindings.findChildViewById( rootView, id );
            if ( gamedashRecycle == null )
                break missingId;

            id = R.id.linear_cat;
            LinearLayout linearCat = ViewBindings.findChildViewById( rootView, id );
            if ( linearCat == null )
                break missingId;

            id = R.id.localmedia;
            LinearLayout localmedia = ViewBindings.findChildViewById( rootView, id );
            if ( localmedia == null )
                break missingId;

            id = R.id.no_internet_game;
            ImageView noInternetGame = ViewBindings.findChildViewById( rootView, id );
            if ( noInternetGame == null )
                break missingId;

            id = R.id.no_internet_image;
            ImageView noInternetImage = ViewBindings.findChildViewById( rootView, id );
            if ( noInternetImage == null )
                break missingId;

            id = R.id.no_video;
            ImageView noVideo = ViewBindings.findChildViewById( rootView, id );
            if ( noVideo == null )
                break missingId;

            id = R.id.shimmer_category;
            ShimmerFrameLayout shimmerCategory = ViewBindings.findChildViewById( rootView, id );
            if ( shimmerCategory == null )
                break missingId;

            id = R.id.shimmer_game;
            ShimmerFrameLayout shimmerGame = ViewBindings.findChildViewById( rootView, id );
            if ( shimmerGame == null )
                break missingId;

            id = R.id.suggest;
            TextView suggest = ViewBindings.findChildViewById( rootView, id );
            if ( suggest == null )
                break missingId;

            id = R.id.suggest_viewall;
            ImageView suggestViewall = ViewBindings.findChildViewById( rootView, id );
            if ( suggestViewall == null )
                break missingId;

            id = R.id.topappicon;
            ImageView topappicon = ViewBindings.findChildViewById( rootView, id );
            if ( topappicon == null )
                break missingId;

            id = R.id.txt_download;
            TextView txtDownload = ViewBindings.findChildViewById( rootView, id );
            if ( txtDownload == null )
                break missingId;

            // The R field carries the capital G exactly as this id is written.
            id = R.id.txt_Game;
            TextView txtGame = ViewBindings.findChildViewById( rootView, id );
            if ( txtGame == null )
                break missingId;

            id = R.id.youtube;
            LinearLayout youtube = ViewBindings.findChildViewById( rootView, id );
            if ( youtube == null )
                break missingId;

            // Reached only after all twenty-one lookups succeeded, so every field of the returned
            // holder is non-null; the root cast still throws ClassCastException if the layout's
            // top element is not a ConstraintLayout.
            return new MainFragmentBinding( (ConstraintLayout) rootView, cateRecycle,
                downloadLinear, downloadRecycle, downloadViewall, game, gameLinear, gameViewall,
                gamedashRecycle, linearCat, localmedia, noInternetGame, noInternetImage, noVideo,
                shimmerCategory, shimmerGame, suggest, suggestViewall, topappicon, txtDownload,
                txtGame, youtube );
        }
        // Reached only through a break, with id set to the failing lookup; getResourceName renders
        // it as package:type/name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
