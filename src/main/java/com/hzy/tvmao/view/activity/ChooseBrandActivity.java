package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.hzy.tvmao.model.db.entity.BrandEntity;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.hzy.tvmao.view.fragment.BrandChooseFragment;
import com.seldeno.atiy.R;

/**
 * 选择品牌: hosts BrandChooseFragment, which reads the "brand" extra (a BrandEntity) of this
 * activity's intent; its label is the title.
 */
public class ChooseBrandActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_brand);
    }

    @Override
    public void findViews() {
        BrandEntity brand = (BrandEntity) getIntent().getSerializableExtra("brand");
        if (brand != null) {
            setActionBarTitle(brand.id);
        }
    }

    @Override
    public void initData() {
        FragmentHelper.getInstance().replaceFragmentSimple(this, R.id.choose_brand_container,
                BrandChooseFragment.class);
    }
}
