/*
 * Filters or counts list elements with a predicate that also receives each element's position.
 */
package com.hzy.tvmao.utils;

import java.util.ArrayList;
import java.util.List;

public class ListFilter<T> {

    /**
     * idx is the zero-based position in iteration order.
     */
    public static interface IndexedPredicate<Bean> {
        public boolean test(int idx, Bean bean);
    }

    /**
     * The index increases for every element, matched or not. Example: keeping odd indices of [a,
     * b, c] returns [b]. A null list throws NullPointerException.
     */
    public static <Bean> List<Bean> filter(List<Bean> list, IndexedPredicate<Bean> pre) {
        List<Bean> l = new ArrayList<>();
        int idx = 0;
        for (Bean b : list) {
            if (pre.test(idx, b)) {
                l.add(b);
            }
            idx++;
        }
        return l;
    }

    public static <Bean> int count(List<Bean> list, IndexedPredicate<Bean> pre) {
        int total = 0;
        int idx = 0;
        for (Bean b : list) {
            if (pre.test(idx, b)) {
                total++;
            }
            idx++;
        }
        return total;
    }

}
