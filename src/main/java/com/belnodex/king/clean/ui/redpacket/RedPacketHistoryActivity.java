/*
 * Lists the stored red-packet records and deletes one or all of them through
 * RedPacketListPresenter. Every load ends in loadRedPacketsSuccess, which replaces the adapter's
 * contents. After any delete succeeds, the presenter is simply asked to load again, so the screen
 * shows the presenter's current list rather than patching rows locally.
 */
package com.belnodex.king.clean.ui.redpacket;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.base.BaseActivity;
import com.belnodex.king.clean.widget.HeaderView;

import java.util.List;

import app.clean.ui.RedPacketListPresenter;
import app.clean.ui.RedPacketListView;
import app.clean.ui.RedPacketRecord;

/** The captured red packets, newest first; each can be deleted, or all at once. */
public class RedPacketHistoryActivity extends BaseActivity<RedPacketListPresenter, RedPacketListView>
        implements RedPacketListView, View.OnClickListener {
    private ArrayAdapter<RedPacketRecord> adapter;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redpacket_history;
    }

    @Override
    public RedPacketListPresenter createPresenter() {
        return new RedPacketListPresenter(this);
    }

    @Override
    public void initViews() {
        HeaderView header = findViewById(R.id.header_red_packet);
        // The activity is also the header listener, so onClick sees the back, title and right
        // views as well as the delete-all button.
        header.setTitle(getString(R.string.qhb_history_title), this);
        header.setRightVisibility(View.GONE);
        emptyView = findViewById(R.id.tv_history_empty);
        // ArrayAdapter inflates or recycles each row and writes the record's toString into
        // tv_red_packet_from; getView overwrites that text straight after.
        adapter = new ArrayAdapter<RedPacketRecord>(this, R.layout.item_red_packet_history, R.id.tv_red_packet_from) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                // This is final so that the delete click can capture this row's record.
                final RedPacketRecord record = getItem(position);
                ((TextView) item.findViewById(R.id.tv_red_packet_from)).setText(record.fromPlatform + "  " + record.fromUser);
                ((TextView) item.findViewById(R.id.tv_red_packet_time)).setText(
                        DateFormat.format("yyyy-MM-dd HH:mm", record.dateTime));
                // The listener is set on every bind because recycled rows carry the previous
                // record's listener; setting it each time ties the button to the record now shown.
                item.findViewById(R.id.btn_red_packet_delete).setOnClickListener(v -> presenter.deleteRedPacket(record));
                return item;
            }
        };
        ((ListView) findViewById(R.id.lv_red_packet_history)).setAdapter(adapter);
        findViewById(R.id.btn_delete_all).setOnClickListener(this);
        presenter.loadRedPackets();
    }

    @Override
    public void onClick(View v) {
        // Clicks on the title or the right text match neither id and do nothing.
        if (v.getId() == R.id.header_left) {
            finish();
        } else if (v.getId() == R.id.btn_delete_all) {
            presenter.deleteAll();
        }
    }

    @Override
    public void loadRedPacketsSuccess(List<RedPacketRecord> redPacketRecords) {
        // clear and addAll each notify the list, so the rows are fully replaced on every load.
        adapter.clear();
        adapter.addAll(redPacketRecords);
        // An empty result shows the empty text, and the list itself then has no rows.
        emptyView.setVisibility(redPacketRecords.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteOneRedPacketSuccess() {
        // Instead of removing the row here, the whole list is reloaded from the presenter.
        presenter.loadRedPackets();
    }

    @Override
    public void deleteAllSuccess() {
        presenter.loadRedPackets();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
