/*
 * Sends a keyword to SearchDetailsActivity and keeps a local history of keywords. The IME search
 * key, the tv_search button and a tap on a history row all go through search(), which trims the
 * text, refuses a blank one with a toast, stores it through RecordsDaijinjuanDao and opens the
 * details screen with the extra "search". recordsList is shared with the adapter and rebuilt from
 * the Dao in onResume and after clearing, so a newly searched keyword shows when the user comes
 * back.
 */
package com.next.fresh.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.next.fresh.R;
import com.next.fresh.home.Search.RecordsDaijinjuanDao;
import com.next.fresh.home.Search.SearchDetailsActivity;
import com.next.fresh.home.Search.SearchRecordsDaijinjuanAdapter;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：关键字输入和历史搜索记录（本地 SQLite）。
 */
public class SearchActivity extends BaseActivity {

    EditText search_edit;

    ListView listView;

    private RecordsDaijinjuanDao recordsDao;

    /**
     * The adapter holds this same list object, so it is refilled in place and never reassigned.
     */
    private List<String> recordsList = new ArrayList<>();

    private SearchRecordsDaijinjuanAdapter recordsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("搜索");
        recordsDao = new RecordsDaijinjuanDao(this);
        recordsAdapter = new SearchRecordsDaijinjuanAdapter(this, recordsList);
        listView.setAdapter(recordsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(recordsList.get(position));
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for the rest lets the editor
                // handle them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(search_edit.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshRecords();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.tv_search:
                search(search_edit.getText().toString());
                break;
            case R.id.clear_history:
                // Refreshed right away, since onResume does not run while the user stays on this
                // screen.
                recordsDao.deleteAllRecords();
                refreshRecords();
                break;
        }
    }

    private void search(String keyword) {
        // "  fish " becomes "fish"; "   " becomes "" and is refused below.
        keyword = keyword.trim();
        if (keyword.equals("")) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        // The Dao skips a keyword already in the history.
        recordsDao.addRecords(keyword);
        startActivity(new Intent(this, SearchDetailsActivity.class).putExtra("search", keyword));
    }

    private void refreshRecords() {
        recordsList.clear();
        recordsList.addAll(recordsDao.getRecordsList());
        recordsAdapter.notifyDataSetChanged();
    }
}
