/*
 * Shows the plot text of one drama episode. onBegin reads the program id and episode number from
 * the arguments and finds the views. onFail shows the spinner and requests that episode with this
 * fragment as the callback. onResponse hides the spinner and shows the content in the normal
 * color, or a no-data or load-failure message in a separate color.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataController;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.seldeno.app.data.DramaEpisodeData;
import com.seldeno.atiy.R;

/**
 * 电视剧剧情界面Fragment
 */
public class DramaEpisodeFragment extends BaseRemoterFragment implements
		AsyncLoader.ResultCallback {
    private View progressView;
    private TextView contentText;
    private String programResId;
    private int epiNum;
    private DataController dataController;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_drama_epi;
	}

    private void loadArguments() {
        Bundle bundle = getArguments();

		programResId = bundle
				.getString("BUNDLE_DETAIL_PROGRAM_RESID");
		// These keys match the bundle built by EpisodeCheckedChangeListener, where the episode
		// number is the first episode of the tapped range.
		epiNum = bundle.getInt("BUNDLE_DRAMA_EPI_NUM");

	}

    @Override
    public void onBegin() {
        loadArguments();

        progressView = rootView
                .findViewById(R.id.cn_drama_epi_pager_progressbar);

        contentText = (TextView) rootView
                .findViewById(R.id.cn_drama_epi_header_content);

    }

    @Override
    public void onFail() {
        progressView.setVisibility(View.VISIBLE);

        dataController = new DataController();

        dataController.loadDramaEpisodes(programResId, epiNum, this);

    }

    @Override
    public void onResponse(ResponseBean response) {
        // The spinner is hidden for both success and failure, before the reply is looked at.
        progressView.setVisibility(View.INVISIBLE);

        if (response.isSuccess()) {
            final Object data = response.getData();

            // A successful reply of any other type leaves the text unchanged.
            if (data instanceof DramaEpisodeData) {
                DramaEpisodeData dramaData = (DramaEpisodeData) data;
                // Empty or null content is shown as the no-data message and not as blank text.
                if (!TextUtils.isEmpty(dramaData.content)) {
                    contentText.setText(dramaData.content);
                    contentText
                            .setTextColor(getResources()
                                    .getColor(R.color.tab_title_color_normal));
                } else {
                    contentText
                            .setText(TmApp.getInstance()
                                    .getResources()
                                    .getString(R.string.text_dramafragment_nodata));
                    contentText.setTextColor(getResources().getColor(
                            R.color.drama_epi_normal));
                }
            }

        } else {
            contentText
                    .setText(TmApp.getInstance().getResources()
                            .getString(R.string.text_dramafragment_loadfail));
            contentText.setTextColor(getResources().getColor(
                    R.color.drama_epi_normal));

        }
    }


}
