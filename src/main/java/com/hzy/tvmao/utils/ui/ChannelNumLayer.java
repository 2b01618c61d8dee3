/*
 * Shows a channel number one digit at a time in an overlay inside the activity's base content
 * layout, then hides it and reports back. The constructor inflates the overlay only when the
 * container lacks it, so several instances share one view. showNumber posts SetHundredsTask,
 * AppendTensTask, AppendOnesTask and HideLayerTask on the layer 500 ms apart. The first task
 * replaces the text and the later ones append to it, so the posting order matters.
 */
package com.hzy.tvmao.utils.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldeno.atiy.R;

/**
 * 显示频道号的层<br>
 * detail:显示频道号的层
 */
public class ChannelNumLayer {

	View layer;
	public TextView numberText;

	/**
	 * 构造函数<br>
	 * 初始化
	 *
	 * @param activity 上下文
	 */
	@SuppressLint("CutPasteId")
	public ChannelNumLayer(Activity activity) {
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.base_content_layout);

		// Reusing an overlay that is already there keeps repeated construction from adding
		// duplicate overlays.
		View testView = container.findViewById(R.id.changenum_container);
		if (testView == null) {
			LayoutInflater.from(activity).inflate(R.layout.tvwall_changenum_layer, container);
		}

		layer = container.findViewById(R.id.changenum_container);
		layer.setVisibility(View.INVISIBLE);
		layer.setClickable(true);
		numberText = (TextView) layer.findViewById(R.id.channel_layer_num);
	}

	/**
	 * 显示频道
	 *
	 * @param number 频道号
	 */
	public void showNumber(int number, ChannelNumCallback callback) {
		layer.setVisibility(View.VISIBLE);

		// Example: 257 gives hundred 2, lowerTen 5, lowerUnit 7; 7 gives 0, 0, 7, so only the ones
		// task (0 ms) and the hide task (500 ms) are posted.
		int hundred = number / 100;
		int lowerTen = (number - hundred * 100) / 10;
		int lowerUnit = number % 10;
		int delay = 0;

		if (hundred != 0) {
			layer.postDelayed(new SetHundredsTask(this, hundred), delay);
			delay += 500;
		}
		// A zero tens digit is still shown after a hundreds digit, so 105 shows 1, 0, 5.
		if (hundred != 0 || lowerTen != 0) {
			layer.postDelayed(new AppendTensTask(this, lowerTen), delay);
			delay += 500;
		}
		layer.postDelayed(new AppendOnesTask(this, lowerUnit), delay);
		delay += 500;
		// Hiding is posted 500 ms after the last digit, so that digit stays visible for that long.
		layer.postDelayed(new HideLayerTask(this, callback), delay);
	}
	

	public interface ChannelNumCallback {
		/**
		 * 当执行完自定义的任务之后，就执行该方法
		 */
		void onFinished();
	}
}
