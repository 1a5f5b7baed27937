package app.clean.ui;

public interface PictureClickListener {
    void onPictureClick(PictureItem pictureItem, String text, int index, int position);
}
