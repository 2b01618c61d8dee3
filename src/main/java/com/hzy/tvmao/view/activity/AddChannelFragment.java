/*
 * Shows a non-interactive preview of a channel lineup inside a remote-control fragment, with a
 * prompt that leads to creating a real lineup. onBegin looks up the prompt text and the list view,
 * and onDone and onFail both use those fields, so onBegin has to run before either of them. onDone
 * wires the prompt to open the lineup creator and makes the list swallow touches with a hint
 * toast. onFail fills the list with four fixed example channels through the inner adapter. The
 * adapter reads the shared channels list directly rather than a copy of it.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.fragment.BaseRemoterFragment;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class AddChannelFragment extends BaseRemoterFragment {

    private TextView        addChannelText; // textView_add_channel
    private ListView        channelList; // lv_add_channel
    /**
     * Backing list handed to ChannelAdapter as is; onFail appends to it rather than replacing it.
     */
    private List<ExampleChannel> channels = new ArrayList<ExampleChannel>();

    @Override
    public void onBegin() {
        addChannelText = (TextView) findView(R.id.textView_add_channel);
        channelList = (ListView) findView(R.id.lv_add_channel);
    }

    @Override
    public void onDone() {
        channelList.setOnTouchListener(new AddChannelTouchListener(this));
        addChannelText.setOnClickListener(new AddChannelClickListener2(this));
    }

    @Override
    public void onFail() {
        // The first two titles come from string resources and the two CCTV entries use literal
        // names; each description has its own string resource.
        ExampleChannel e1 = new ExampleChannel(R.drawable.image1, TmApp.getInstance().getResources().getString(R.string.text_locallineup_zjtv), TmApp.getInstance().getResources().getString(R.string.exp1));
        ExampleChannel e2 = new ExampleChannel(R.drawable.image2, TmApp.getInstance().getResources().getString(R.string.text_locallineup_huntv), TmApp.getInstance().getResources().getString(R.string.exp2));
        ExampleChannel e3 = new ExampleChannel(R.drawable.image3, "CCTV-1", TmApp.getInstance().getResources().getString(R.string.exp3));
        ExampleChannel e4 = new ExampleChannel(R.drawable.image4, "CCTV-5", TmApp.getInstance().getResources().getString(R.string.exp4));
        channels.add(e1);
        channels.add(e2);
        channels.add(e3);
        channels.add(e4);
        // The adapter uses the fragment's current activity as its inflation context, so this must
        // run while the fragment is attached.
        channelList.setAdapter(new ChannelAdapter(this.getActivity(), channels));
    }

    /**
     * Row model holding a drawable resource id and two display strings; it is set only in the
     * constructor and has no setters.
     */
    public static class ExampleChannel {

        private int    imageRes;
        private String title;
        private String channel;

        public ExampleChannel(int imageRes, String title, String channel) {
            this.imageRes = imageRes;
            this.title = title;
            this.channel = channel;
        }

        public int getImageRes() {
            return imageRes;
        }

        public String getTitle() {
            return title;
        }

        public String getChannel() {
            return channel;
        }
    }

    /**
     * Inner adapter that turns ExampleChannel rows into list items; it keeps a reference to the
     * given list, so later changes to that list show up in getCount and getView.
     */
    public class ChannelAdapter extends BaseAdapter {

        private List<ExampleChannel> channels;
        private Context              context;

        public ChannelAdapter(Context context, List<ExampleChannel> channels) {
            this.context = context;
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int i) {
            return channels.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply the position, so a row's id changes if the list order changes.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_channel_exp_item, null);

            ImageView imageView =(ImageView) view.findViewById(R.id.cha_program_item_img);

            TextView programTitle = (TextView) view.findViewById(R.id.cha_program_item_title);

            TextView programChannel = (TextView) view.findViewById(R.id.cha_program_item_channel);

            // The image, title and description all come from the same index i, which the list
            // keeps below getCount.
            imageView.setImageResource(channels.get(i).getImageRes());

            programTitle.setText(channels.get(i).getTitle());

            programChannel.setText(channels.get(i).getChannel());

            // The last row hides its bottom spacer so no gap trails the list; GONE also
            // drops its height.
            if (i == channels.size() - 1) {
                view.findViewById(R.id.view_space).setVisibility(View.GONE);
            }

            return view;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_channel;
    }
}
