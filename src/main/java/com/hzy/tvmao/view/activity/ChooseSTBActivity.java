/*
 * Sets the layout, titles the action bar from the serialized "brand" extra when there is one, and
 * puts ChooseStbFragment into the container, which does the rest of the work.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.hzy.tvmao.model.db.entity.BrandEntity;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.fragment.ChooseStbFragment;
import com.seldeno.atiy.R;

/**
 * 运营商机顶盒: hosts ChooseStbFragment (location, operator list, search); the label of the
 * "brand" extra is the title.
 */
public class ChooseSTBActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_stb);
    }

    @Override
    public void findViews() {
        BrandEntity brand = (BrandEntity) getIntent().getSerializableExtra("brand");
        // Without a brand extra, the default title is kept.
        if (brand != null) {
            setActionBarTitle(brand.id);
        }
    }

    @Override
    public void initData() {
        // The fragment is created from its class, so it gets no arguments from this activity.
        FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.choose_stb_container,
                ChooseStbFragment.class);
    }
}
