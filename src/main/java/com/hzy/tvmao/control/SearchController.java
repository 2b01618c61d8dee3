/*
 * Starts a search for a keyword, passing the keyword both as the task name and as the search term.
 */
package com.hzy.tvmao.control;

public class SearchController extends AsyncLoader {
    public static String searchApiName = "getsearchdata";

    public void search(String keyword, ResultCallback resultCallback) {
        SearchTask task = new SearchTask(this, resultCallback, keyword, keyword);
        task.start();
    }
}
