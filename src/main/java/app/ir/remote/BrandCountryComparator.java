package app.ir.remote;

import app.db.entity.BrandDeviceEntry;

import java.util.Comparator;

/**
 * Orders a brand's remotes of one country by rank, lowest first.
 */
class BrandCountryComparator implements Comparator<BrandDeviceEntry> {
    final IrDataBuilder builder;

    BrandCountryComparator(IrDataBuilder builder) {
        this.builder = builder;
    }

    @Override
    public int compare(BrandDeviceEntry a, BrandDeviceEntry b) {
        return a.getRank() < b.getRank() ? -1 : (a.getRank() == b.getRank() ? 0 : 1);
    }
}
