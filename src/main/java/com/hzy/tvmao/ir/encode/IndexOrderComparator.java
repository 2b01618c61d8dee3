package com.hzy.tvmao.ir.encode;

import java.util.Comparator;

/**
 * Orders the (index, value) pairs read back from the script's bytes table by their index, so the
 * frame is packed in table order.
 */
class IndexOrderComparator implements Comparator<int[]> {
    final CodeHelper helper;

    IndexOrderComparator(CodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public int compare(int[] a, int[] b) {
        return a[0] < b[0] ? -1 : (a[0] == b[0] ? 0 : 1);
    }
}
