/*
 * Predicate for ListFilter that keeps a key only when isEnabled is true; neither the index nor the
 * owner is consulted.
 */
package com.hzy.tvmao.view.adapter;

import com.hzy.tvmao.utils.ListFilter;
import com.hzy.tvmao.utils.ui.RemoteKey;

/**LearnKeysAdapter使用的按键过滤器
 */
class KeyEnabledFilter implements ListFilter.IndexedPredicate<RemoteKey> {
	final LearnKeysAdapter owner;

	KeyEnabledFilter(LearnKeysAdapter owner) {
		this.owner = owner;
	}

	@Override
	public boolean test(int index, RemoteKey value) {
		return value.isEnabled();
	}
}
