/*
 * Wraps one vote option row. It inflates the choice layout and shows the option text, its vote
 * count on a progress bar scaled to maxVotes, and its share as a percentage with one decimal. bind
 * can be called again to show new counts against the same maxVotes. Clicks go through
 * VoteItemClickListener, which toggles the package-visible checkBox before it notifies the
 * listener.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldeno.app.data.ObjectVoteData;
import com.seldeno.atiy.R;

import java.text.DecimalFormat;

public class VoteChoiceItem {
	private View view;
	CheckBox checkBox;
	private TextView percentText;
	private TextView optionText;
	private ProgressBar progressBar;

	/**
	 * Denominator for the percentage and maximum of the progress bar; zero shows 0.0%.
	 */
	private int maxVotes;
	private ObjectVoteData.VoteItem item;

	public interface VoteItemListener {
		void onItemClick(VoteChoiceItem item);
	}

	/**
	 * 投票选项
	 *
	 * @param context 上下文
	 * @param item 投票所包含的项
	 * @param maxVotes 最大投票数
	 */
	public VoteChoiceItem(Context context, ObjectVoteData.VoteItem item, int maxVotes) {
		this.maxVotes = maxVotes;
		view = LayoutInflater.from(context).inflate(R.layout.adapter_votedetail_header_choice_item,
				null);
		checkBox = (CheckBox) view.findViewById(R.id.votedetail_item_cb);
		percentText = (TextView) view.findViewById(R.id.votedetail_item_percent);
		optionText = (TextView) view.findViewById(R.id.votedetail_item_option);
		progressBar = (ProgressBar) view.findViewById(R.id.votedetail_item_progressbar);

		bind(item);
	}

	/**
	 * 获取View
	 *
	 * @return 返回View
	 */
	public View getView() {
		return view;
	}

	/**
	 * 初始化Item值
	 *
	 * @param item 具体VoteItem
	 */
	public void bind(ObjectVoteData.VoteItem item) {
		this.item = item;

		DecimalFormat df = new DecimalFormat("0.0");

		// A zero total would make the double division give NaN or infinity, so 0.0% is set
		// directly.
		if (maxVotes == 0) {
			percentText.setText("0.0%");
		} else {
			// Floating-point division keeps the fraction; example: 3 of 7 votes gives 300/7 =
			// 42.857..., shown as 42.9%.
			percentText.setText(df.format(item.vn * 100.0 / maxVotes)
					+ "%");
		}

		progressBar.setMax(maxVotes);
		progressBar.setProgress(item.vn);

		// The concatenation passes text to setText whatever type op has, so a numeric op is not
		// taken as a resource id.
		optionText.setText(item.op + "");
	}

	/**
	 * 重置选择状态
	 */
	public void uncheck() {
		checkBox.setChecked(false);
	}

	/**
	 * 判断当前是否被选
	 *
	 * @return 返回被选状态
	 */
	public boolean isChecked() {
		return checkBox.isChecked();
	}

	/**
	 * 设置选择监听
	 *
	 * @param listener 设置监听
	 */
	public void setOnItemClickListener(final VoteItemListener listener) {
		view.setOnClickListener(new VoteItemClickListener(this, listener));
	}

	/**
	 * 返回当前投票项
	 *
	 * @return 返回item投票项
	 */
	public ObjectVoteData.VoteItem getItem() {
		return item;
	}

	/**
	 * 隐藏checkbox，即不展示
	 */
	public void hideCheckBox() {
		checkBox.setVisibility(View.INVISIBLE);
	}

	/**
	 * checkbox的当前状态是否可见
	 *
	 * @return true：可见 false：不可见
	 */
	public boolean isCheckBoxVisible() {
		int visibility = this.checkBox.getVisibility();
		// True only for VISIBLE; both GONE and INVISIBLE give false.
		return View.INVISIBLE != visibility && View.VISIBLE == visibility;
	}

}
