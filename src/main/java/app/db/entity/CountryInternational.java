package app.db.entity;

/**
 * A row of table CountryInternational: a country's name in one language (plain text).
 */
public class CountryInternational {
    private String langCode;
    private String countryCode;
    private String countryName;

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCode() {
        return countryCode;
    }

    public String getName() {
        return countryName;
    }
}
