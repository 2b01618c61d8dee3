/*
 * Makes a clearable single-line text field whose keyboard action key is Search. The editor
 * listener turns that key into onSearchStarted, and afterTextChanged turns every edit into
 * onTextChanged, both with the current text.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ClearEditText;

/**
 * The search box of the programme search: a clearable text field that reports every change of
 * its text, and the search key of the keyboard, to its SearchListener.
 */
public class ProgramSearchView extends ClearEditText {

    public interface SearchListener {
        void onTextChanged(String text);

        void onSearchStarted(String text);
    }

    private SearchListener searchListener;

    public ProgramSearchView(Context context) {
        this(context, null);
    }

    public ProgramSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only when a listener took the search; otherwise false lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchListener != null) {
                    searchListener.onSearchStarted(getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // ClearEditText's own handling runs first. Text set from code with setText also reaches
        // onTextChanged, since every edit passes through here.
        super.afterTextChanged(s);
        if (searchListener != null) {
            searchListener.onTextChanged(s.toString());
        }
    }
}
