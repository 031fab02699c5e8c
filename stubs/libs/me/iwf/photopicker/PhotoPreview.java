/*
 * Stand-in for PhotoPicker's PhotoPreview (me.iwf.photopicker, not served by any registry here):
 * the builder opens PhotoPagerActivity on the given pictures at the given one. The pager has no
 * delete button, so that switch is accepted as it is.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {

        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, PhotoPagerActivity.class)
                    .putStringArrayListExtra(PhotoPagerActivity.EXTRA_PHOTOS, photos)
                    .putExtra(PhotoPagerActivity.EXTRA_CURRENT_ITEM, currentItem));
        }
    }
}
