/*
 * Orders lineup rows for upload by ascending channelNum.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.model.db.entity2.LineupChannel;

import java.util.Comparator;

class UploadLineupComparator implements
	Comparator<LineupChannel> {
	final UploadLineupTask owner;

	UploadLineupComparator(UploadLineupTask uploadLineupTask) {
             owner = uploadLineupTask;

            }
        	@Override
        	public int compare(LineupChannel lhs, LineupChannel rhs) {
        		return compareByOrderValue(lhs, rhs);
        	}

        	public int compareByOrderValue(LineupChannel lhs, LineupChannel rhs) {
        		// The result is the difference of the two numbers; for example, 5 against 12 gives
        		// -7, so channel 5 sorts first.
        		return lhs.channelNum - rhs.channelNum;
        	}
        }
