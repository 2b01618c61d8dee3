package com.hzy.tvmao.ir.encode;

import java.util.Comparator;

/**
 * Priority of the format rules of one function: rules with value ranges come before a rule without
 * ranges (which matches every value), so the catch-all is tried last. Rules of the same kind keep
 * their written order (Collections.sort is stable).
 */
class RuleOrderComparator implements Comparator<CodeHelper.CodeRule> {
    final CodeHelper helper;

    RuleOrderComparator(CodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public int compare(CodeHelper.CodeRule a, CodeHelper.CodeRule b) {
        int ka = a.ranges == null ? 1 : 0;
        int kb = b.ranges == null ? 1 : 0;
        return ka - kb;
    }
}
