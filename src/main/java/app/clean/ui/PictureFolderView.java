/*
 * View contract that receives the list of picture folders to show.
 */
package app.clean.ui;

import java.util.ArrayList;

public interface PictureFolderView extends MvpView {
    public void setPictureFoldersAdapterData(ArrayList<PictureFolder> pictureFolders);

}
