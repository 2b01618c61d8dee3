/*
 * Searches programme listings as the user types and shows the matches in a list. Text from
 * ProgramSearchView reaches search through SearchTextListener, and search passes it to
 * SearchController with a SearchResultCallback that hands results back to showSearchResult. That
 * method parses the result's epgs into PlayTimeData and shows its play times with localized
 * weekday names. initData creates the controller, so search needs initData to have run first.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.hzy.tvmao.control.SearchController;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeData;
import com.hzy.tvmao.model.legacy.api.data.PlayTimeDataParser;
import com.hzy.tvmao.utils.ui.KeyboardUtils;
import com.hzy.tvmao.view.adapter.SearchResultAdapter;
import com.hzy.tvmao.view.widget.ProgramSearchView;
import com.seldeno.app.data.SearchData;
import com.seldeno.atiy.R;

/**
 * 节目单搜索.
 */
public class SearchProgramActivity extends BaseActivity {

    ProgramSearchView searchView;
    ListView resultList;
    private SearchController searchController;
    private String[] weekNames;
    /**
     * Created along with the activity, and attached to the search view in setListeners.
     */
    private ProgramSearchView.SearchListener searchListener = new SearchTextListener(this);
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.cn_search);

    }

    @Override
    public void findViews() {
        setActionBarCustomView(R.layout.cn_search_actionbar);
        resultList = (ListView) findViewById(R.id.cn_search_detail);
        searchView = (ProgramSearchView) findViewById(R.id.search_view);
        // Loaded once and handed to every result adapter for weekday labels.
        weekNames = getResources().getStringArray(R.array.weeks_name_list);
        backButton = (ImageView) findViewById(R.id.search_back);
        // The keyboard is opened at once so the user can type without tapping the field.
        KeyboardUtils.showSoftInput(searchView);
        resultList.setOnTouchListener(new SearchTouchListener(this));
    }

    @Override
    public void setListeners() {
        searchView.setSearchListener(searchListener);
        backButton.setOnClickListener(new SearchBackClickListener(this));
    }

    @Override
    public void initData() {
        // The controller exists only from here on; search would fail before this.
        searchController = new SearchController();
    }

    /**
     * 通过控制器进行查询节目.
     *
     * @param text 搜索文字．
     */
    final void search(String text) {
        searchController.search(text, new SearchResultCallback(this));
    }

    /**
     * 显示搜索到的结果．
     *
     * @param result 搜索结果
     */
    void showSearchResult(Object result) {
        // Results of any other type are ignored and the previous list stays on screen.
        if (result instanceof SearchData) {
            SearchData sd = (SearchData) result;
            PlayTimeData data = new PlayTimeData();
            PlayTimeDataParser.parse(sd.epgs, data);
            // A new adapter is built for every result, which replaces the previous list rather
            // than adding to it.
            SearchResultAdapter adapter = new SearchResultAdapter(weekNames, this);
            resultList.setAdapter(adapter);
            adapter.setEntries(data.getPlayTimes());
        }
    }

}
