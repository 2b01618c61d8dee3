package app.ir.remote;

import java.util.Comparator;

/**
 * Orders brand rows (Object[]{brand_id, lang_code, initial, name, rank}) by rank, then brand id, so
 * the rows of one brand stay together.
 */
class BrandRankComparator implements Comparator<Object[]> {
    final IrDataBuilder builder;

    BrandRankComparator(IrDataBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int compare(Object[] a, Object[] b) {
        int c = ((Integer) a[4]).compareTo((Integer) b[4]);
        return c != 0 ? c : ((Integer) a[0]).compareTo((Integer) b[0]);
    }
}
