package app.db.entity;

/**
 * A row of table RcFunctions: a function id and its key name (fkey, such as "power").
 */
public class FunctionKey {
    private int functionId;
    private String functionName;

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getId() {
        return functionId;
    }

    public String getName() {
        return functionName;
    }
}
