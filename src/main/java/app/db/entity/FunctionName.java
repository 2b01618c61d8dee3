package app.db.entity;

/**
 * A row of table RcCountryFunctions: the display name of a function in one language.
 */
public class FunctionName {
    private int functionId;
    private String langCode;
    private String displayName;

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return displayName;
    }
}
