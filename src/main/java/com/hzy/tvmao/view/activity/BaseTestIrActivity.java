/*
 * Leaves all three setup hooks empty, so none of BaseActivity's named setup methods run for its
 * subclasses.
 */
package com.hzy.tvmao.view.activity;

/**
 * 方便测试红外的Activity封装
 */
public class BaseTestIrActivity extends BaseActivity {

    @Override
    public void onBegin() {
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onFail() {
    }
}
