/*
 * Callbacks for loaded red packet records and for single and full deletions.
 */
package app.clean.ui;

import java.util.List;

public interface RedPacketListView extends MvpView {
    void loadRedPacketsSuccess(List<RedPacketRecord> redPacketRecords);

    void deleteOneRedPacketSuccess();

    void deleteAllSuccess();
}
