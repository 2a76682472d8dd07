/*
 * Binds the album fragment layout, whose only required child is a RecyclerView. inflate builds the
 * tree from fragment_album and passes its root to bind. bind finds the list and pairs it with the
 * root cast to ConstraintLayout, and getRoot returns that root for the fragment to display.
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

public final class FragmentAlbumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  private FragmentAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecyclerView) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand, so the returned root is the
    // layout's own root rather than the parent; passing the parent still gives it matching layout
    // params.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.album_recyclerview;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new FragmentAlbumBinding((ConstraintLayout) rootView, albumRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
