/*
 * Receives the total rubbish size, plus the item list with its overall count.
 */
package app.clean.ui;

import com.hopenebula.obf.RubbishItem;

import java.util.ArrayList;

public interface RubbishView extends MvpView {

    void refreshTotalSize(long rubbishSize);

    void refreshRubbishInfoList(ArrayList<RubbishItem> rubbishInfos, int totalCount);

}
