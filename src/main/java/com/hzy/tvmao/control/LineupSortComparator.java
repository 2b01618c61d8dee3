/*
 * Orders lineup rows by ascending channelNum for ChannelDao.sortLineups.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

import java.util.Comparator;

 class LineupSortComparator implements Comparator<LineupChannel> {
	 final ChannelDao owner;

	 LineupSortComparator(ChannelDao dao) {
             owner = dao;

            }
        	@Override
        	public int compare(LineupChannel lhs, LineupChannel rhs) {
        		return compareByOrder(lhs, rhs);
        	}

        	public int compareByOrder(LineupChannel lhs, LineupChannel rhs) {
        		// Example: channelNum 3 against 7 gives -1, and 7 against 7 gives 0. Rows with
        		// equal numbers keep their order because Collections.sort is stable.
        		return lhs.channelNum > rhs.channelNum ? 1
        				: (lhs.channelNum == rhs.channelNum) ? 0 : -1;
        	}
        }
