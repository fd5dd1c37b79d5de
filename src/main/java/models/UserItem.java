package models;

/**
 * Mutable user record whose fields mirror the users table columns; DBHelper.addUser writes every
 * field except id, which the database assigns.
 */
public final class UserItem {
    public String id;
    public String name;
    public String userName;
    public String password;
    public String url;
    public String userType;

    public UserItem(String id, String name, String userName, String password, String url, String userType) {
        this.id = id;
        this.name = name;
        this.userName = userName;
        this.password = password;
        this.url = url;
        this.userType = userType;
    }
}
