/*
 * Pairs the download and upload rates of one speed test.
 */
package speedtest;

public final class SpeedResult {
    // Bits per second.
    public Double download;
    /**
     * Also in bits per second.
     */
    public Double upload;

    public SpeedResult(Double download, Double upload) {
        this.download = download;
        this.upload = upload;
    }
}
