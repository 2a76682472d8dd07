// Stand-in for the Cast SDK's ImagePicker (com.google.android.gms.cast.framework.media): picks a media item's image for a use.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public class ImagePicker {
    /** By default the first image, or null without images. */
    public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints imageHints) {
        if (mediaMetadata == null || !mediaMetadata.hasImages()) {
            return null;
        }
        return mediaMetadata.getImages().get(0);
    }
}
