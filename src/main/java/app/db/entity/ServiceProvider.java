package app.db.entity;

/**
 * A row of table SpServiceProvider: a TV operator. Id and name are stored encoded and returned as
 * stored.
 */
public class ServiceProvider {
    private String id;
    private short type;
    private String name;
    private String letter;
    private String pinyin;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public short getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
