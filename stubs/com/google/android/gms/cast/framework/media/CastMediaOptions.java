// Stand-in for the Cast SDK's CastMediaOptions (com.google.android.gms.cast.framework.media): media notification, image picker, expanded controller.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private ImagePicker imagePicker;
    private NotificationOptions notificationOptions;
    private String expandedControllerActivityClassName;

    public ImagePicker getImagePicker() {
        return imagePicker;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public static final class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setImagePicker(ImagePicker imagePicker) {
            options.imagePicker = imagePicker;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            options.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            options.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            // Hands out the builder's single instance, so later setter calls alter options already
            // built. The SDK returns a new object.
            return options;
        }
    }
}
