package app.ir.remote;

import java.util.Comparator;

/**
 * Orders brand rows (Object[]{brand_id, lang_code, initial, name}) by brand id, so the rows of one
 * brand stay together.
 */
class BrandCityComparator implements Comparator<Object[]> {
    final IrDataBuilder builder;

    BrandCityComparator(IrDataBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int compare(Object[] a, Object[] b) {
        return ((Integer) a[0]).compareTo((Integer) b[0]);
    }
}
