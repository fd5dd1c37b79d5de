package models;

/**
 * Mutable name and URL of a download.
 */
public final class DownloadItem {
    public String name;
    public String url;

    public DownloadItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
