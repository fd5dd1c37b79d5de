/*
 * Holds the position, speed, size and opacity of one flake and draws it as a scaled bitmap or a
 * filled circle. Randomness comes from the owner adapter: randomInRange picks size and alpha, and
 * its target, cast to Random, picks angle and start position, so the owner must carry a Random
 * target. reset runs from the constructor and re-randomizes every field. fresh, set by reset,
 * makes isInBounds report true regardless of position.
 */
package app.snowflakes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

import snowfall.SnowflakeConfig;

public final class Snowflake {
    public boolean enabled;
    public boolean fresh;

    public final CallbackAdapter owner;
    public final SnowflakeConfig config;
    public int size;
    public int alpha;
    public double posX;
    public double posY;
    public double speedX;
    public double speedY;
    public Bitmap bitmap;
    public Paint paint;

    public Snowflake(CallbackAdapter owner, SnowflakeConfig config) {
        this.owner = owner;
        this.config = config;

        alpha = 255;

        this.fresh = true;
        reset(null);
    }

    public final void draw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, (float) this.posX, (float) this.posY, this.getPaint());
        } else {
            canvas.drawCircle((float) this.posX, (float) this.posY, this.size, this.getPaint());
        }
    }

    public final Paint getPaint() {
        if (this.paint == null) {
            // Opaque white; reset then overrides the alpha.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            this.paint = paint;
        }

        return this.paint;
    }

    /**
     * A fresh flake always counts as in bounds, so one placed above the screen is kept; otherwise
     * posY must lie strictly between 0 and the height.
     */
    public final boolean isInBounds() {
        if (!this.fresh) {
            if (!(this.posY > 0) || !(this.posY < this.config.height)) {
                return false;
            }
        }

        return true;
    }

    public final void reset(Double initialY) {
        this.fresh = true;

        this.size = this.owner.randomInRange(this.config.minSize, this.config.maxSize, true);

        Bitmap bitmap = this.config.image;
        if (bitmap != null) {
            this.bitmap = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
        }

        // Speed scales linearly with size. With sizes 2–8, speeds 1–4 and size 5, the speed is
        // 3/6*3+1 = 2.5. When minSize equals maxSize, every flake moves at minSpeed.
        int speedRatio = this.size - this.config.minSize;
        int minSize = this.config.minSize;
        int maxSize = this.config.maxSize;
        double normalizedSpeed = maxSize == minSize ? this.config.minSpeed
                : (float) speedRatio / (maxSize - minSize)
                * (this.config.maxSpeed - this.config.minSpeed) + this.config.minSpeed;

        Random random = (Random) this.owner.target;
        // The angle is uniform in [0, maxAngle + 1) degrees with a random sign; sin drives
        // horizontal drift and cos vertical speed, so angle 0 falls straight down at full speed.
        // With maxAngle 9, the angle can reach just under ±10 degrees.
        double angle = Math.toRadians(random.nextDouble()
                * (this.config.maxAngle + 1)
                * (random.nextBoolean() ? 1 : -1));
        this.speedX = normalizedSpeed * Math.sin(angle);
        this.speedY = normalizedSpeed * Math.cos(angle);

        this.alpha = owner.randomInRange(this.config.minAlpha, this.config.maxAlpha, false);
        this.getPaint().setAlpha(this.alpha);

        // posX is uniform in [0, width + 1).
        this.posX = random.nextDouble() * (this.config.width + 1);
        if (initialY != null) {
            this.posY = initialY;
        } else {
            this.posY = random.nextDouble() * (this.config.height + 1);
            if (!this.config.startVisible) {
                // Shifting by height plus size puts the start in [-height - size, 1 - size), so a
                // flake begins at or above the top edge instead of on screen.
                this.posY = this.posY - this.config.height - this.size;
            }
        }
    }
}
