/*
 * Tests search and program detail screens, starting before each test from a saved set-top box's TV
 * wall, which is stored in TvWallTest.wall. search opens the search screen through
 * TvWallTest.menu(1), submits the text through the box's editor action, and waits until a result
 * row contains it. detail then taps the first result row whose layout carries a tag, and waits
 * until the detail header's like count is numeric. detail is public and static, and CommentsTest
 * calls it to reach its screen. The tests cover the favourites tab, search results and detail
 * text, stills and air times, and a drama's episodes.
 */
package com.hzy.tvmao.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TestServer;
import com.hzy.tvmao.Wait;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.hzy.tvmao.view.widget.ProgramSearchView;
import com.seldeno.atiy.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search and a program's detail, reached from the TV wall of a saved set-top box. */
@RunWith(RobolectricTestRunner.class)
public class ProgramGuideTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void startWithBox() throws Exception {
        TvWallTest.wall = TvWallTest.startWithBox(true);
    }

    /** The search screen from the TV wall menu, with this text searched as the keyboard's search key does. */
    static Activity search(String text) throws Exception {
        Activity search = TvWallTest.menu(1);
        ProgramSearchView box = search.findViewById(R.id.search_view);
        box.setText(text);
        // The search is submitted through the editor action, so no soft keyboard is involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.cn_search_detail);
        // Returns only once a result row contains the searched text.
        Wait.until(() -> TvWallTest.rows(results).contains(text));
        return search;
    }

    /** The detail of the first search result for this text, opened by tapping it, once its header has loaded. */
    public static Activity detail(String text) throws Exception {
        Activity search = search(text);
        ListView results = search.findViewById(R.id.cn_search_detail);
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            android.view.View row = results.getAdapter().getView(i, null, results).findViewById(R.id.cn_result_layout);
            // Rows with a cn_result_layout that carries a tag are treated as program results, and
            // all others are skipped. If none matches, nothing is clicked, yet TvWallTest.open()
            // is still called.
            if (row != null && row.getTag() != null) {
                row.performClick();
                break;
            }
        }
        Activity detail = TvWallTest.open();
        Wait.until(() -> {
            TextView likes = detail.findViewById(R.id.dramadetail_headerview_like_count);
            // The header counts as loaded once the like-count view exists and holds only digits,
            // such as "0" or "12"; empty text does not match.
            return likes != null && likes.getText().toString().matches("\\d+");
        });
        return detail;
    }

    @Test
    public void aLikedProgramShowsOnTheFavouritesTab() throws Exception {
        Activity detail = detail("长江");
        detail.findViewById(R.id.dramadetail_like_bt).performClick();
        // After the like, the wait reads the CONTENT_TEXT page of the wall until 长江七号 appears
        // there.
        Wait.until(() -> TvWallTest.rows(TvWallTest.page(com.hzy.tvmao.view.remote.TvWallProgramPage.CONTENT_TEXT)).contains("长江七号"));
        String fav = TvWallTest.rows(TvWallTest.page(com.hzy.tvmao.view.remote.TvWallProgramPage.CONTENT_TEXT));
        System.out.println(fav);
        assertTrue(fav, fav.contains("长江七号"));
    }

    @Test
    public void searchFindsAProgramAndOpensItsDetail() throws Exception {
        Activity search = search("长江");
        ListView results = search.findViewById(R.id.cn_search_detail);
        String shown = TvWallTest.rows(results);
        System.out.println(shown);
        // A result must show both the title and its channel.
        assertTrue(shown, shown.contains("长江七号") && shown.contains("CCTV-6"));
        // Same result-picking rule as detail: the first row whose result layout has a tag.
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            android.view.View row = results.getAdapter().getView(i, null, results).findViewById(R.id.cn_result_layout);
            if (row != null && row.getTag() != null) {
                row.performClick();
                break;
            }
        }
        Activity detail = TvWallTest.open();
        // The tapped result must open DetailsContainerActivity.
        assertEquals(DetailsContainerActivity.class, detail.getClass());
        // Waits for part of the synopsis, so the detail's content has loaded before its texts are
        // read.
        Wait.until(() -> TvWallTest.texts(detail.getWindow().getDecorView()).contains("一个工地工人"));
        String texts = TvWallTest.texts(detail.getWindow().getDecorView());
        System.out.println(texts);
        assertTrue(texts, texts.contains("长江七号") && texts.contains("一个工地工人"));
    }

    @Test
    public void aMovieShowsItsStillsAndAirTimes() throws Exception {
        Activity detail = detail("长江");
        android.widget.AdapterView<?> stills = detail.findViewById(R.id.moviedetail_stills_list);
        // Waits until the stills list has an adapter with at least one item before clicking
        // position 0.
        Wait.until(() -> stills.getAdapter() != null && stills.getAdapter().getCount() > 0);
        stills.performItemClick(stills.getAdapter().getView(0, null, stills), 0, 0);
        Activity pictures = TvWallTest.open();
        assertEquals(com.hzy.tvmao.view.activity.StillsActivity.class, pictures.getClass());
        assertTrue(TvWallTest.texts(pictures.getWindow().getDecorView()).contains("1/1"));
        // This opens the air-times list, which must show a CCTV-6 film slot at 20:00 and a second
        // channel.
        detail.findViewById(R.id.moviedetail_playtime_more_layout).performClick();
        ListView playtimes = TvWallTest.open().findViewById(R.id.cn_playtime_ls_list);
        Wait.until(() -> TvWallTest.rows(playtimes).contains("东方卫视"));
        String times = TvWallTest.rows(playtimes);
        System.out.println(times);
        assertTrue(times, times.contains("CCTV-6 电影") && times.contains("20:00") && times.contains("东方卫视"));
    }

    @Test
    public void aDramaOpensItsEpisodes() throws Exception {
        Activity detail = detail("家有");
        android.widget.RadioGroup group = detail.findViewById(R.id.dramadetail_rg_episode);
        Wait.until(() -> group.getChildCount() > 0);
        // Checking the first episode button opens the episodes screen, which must show the texts
        // of the first two episodes.
        group.check(group.getChildAt(0).getId());
        Activity episodes = TvWallTest.open();
        Wait.until(() -> TvWallTest.texts(episodes.getWindow().getDecorView()).contains("第二集：新学校。"));
        String shown = TvWallTest.texts(episodes.getWindow().getDecorView());
        assertTrue(shown, shown.contains("第一集：新家。") && shown.contains("第二集：新学校。"));
    }
}
