package com.hzy.tvmao.view.fragment;

/**
 * 占位
 */
class RemoteAirPlaceholder {
}
