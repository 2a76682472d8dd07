/*
 * Binds the artists fragment layout around one required RecyclerView. inflate builds the tree from
 * fragment_artists and hands its root to bind. bind finds artist_recyclerview and, when it is
 * present, pairs it with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class FragmentArtistsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView artistRecyclerView;

  private FragmentArtistsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView artistRecyclerView) {
    this.rootView = rootView;
    this.artistRecyclerView = artistRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflating with false, so bind receives the layout root
    // rather than the parent; the parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      // With only one lookup, the error path can only report artist_recyclerview.
      id = R.id.artist_recyclerview;
      RecyclerView artistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (artistRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new FragmentArtistsBinding((ConstraintLayout) rootView, artistRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
