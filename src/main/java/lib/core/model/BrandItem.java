package lib.core.model;

/**
 * One brand of the offline code database, with its local and English names.
 */
public class BrandItem {
    public int id;
    public String name;
    public String enName;
    public String initial;

    public int getBrandId() {
        return id;
    }

    public String getInitial() {
        return initial;
    }

    /**
     * The name in the requested language (the English name when there is none).
     */
    public String getCname() {
        return name;
    }

    public String getEname() {
        return enName;
    }
}
