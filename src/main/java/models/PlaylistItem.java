package models;

/**
 * Mutable name and URL of one playlist stream.
 */
public final class PlaylistItem {
    public String name;
    public String url;

    public PlaylistItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
