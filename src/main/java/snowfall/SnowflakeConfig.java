/*
 * Mutable settings holder for snowflakes: the area, min and max pairs, an optional bitmap and
 * whether flakes start visible.
 */
package snowfall;

import android.graphics.Bitmap;

// Ranges a snowflake is drawn from (sizes in px, speeds in px per frame, angle in degrees).
public final class SnowflakeConfig {
    public int width, height, minSize, maxSize, minSpeed, maxSpeed, maxAngle, minAlpha, maxAlpha;
    public Bitmap image;
    public boolean startVisible;
}
