/*
 * Callback for a tap on a picture item, passing the item, a text and two integer positions.
 */
package app.clean.ui;

public interface PictureClickListener {
    void onPictureClick(PictureBean pictureItem, String text, int index, int position);
}
