/*
 * Checks Snowflake's random setup and drawing, and CallbackAdapter.randomInRange, using config c.
 * The config describes a 100 by 50 area, sizes 2 to 8, speeds 1 to 4, angles up to 10 and alphas
 * 100 to 200. One test builds a flake on SnowflakesThread's handler and draws it into a real
 * bitmap, which needs the native graphics mode.
 */
package app.snowflakes;

import static org.junit.Assert.*;

import android.graphics.*;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import snowfall.SnowflakeConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnowflakeTest {
  CallbackAdapter rnd = new CallbackAdapter(0);
  SnowflakeConfig c = new SnowflakeConfig();
  {
    c.width = 100; c.height = 50; c.minSize = 2; c.maxSize = 8; c.minSpeed = 1; c.maxSpeed = 4;
    c.maxAngle = 10; c.minAlpha = 100; c.maxAlpha = 200; c.startVisible = true;
  }

  @Test public void resetOnThreadThenDraw() throws Exception {
    SnowflakesThread t = new SnowflakesThread();
    CompletableFuture<Snowflake> made = new CompletableFuture<>();
    // The flake is created on the snowflake thread, or null if the posted work ran elsewhere;
    // made.get blocks until it runs.
    t.handler.post(() -> made.complete(Thread.currentThread() == t ? new Snowflake(rnd, c) : null));
    Snowflake f = made.get();
    t.quit();
    assertTrue(f.size >= 2 && f.size <= 8 && f.alpha >= 100 && f.alpha <= 200 && f.posX < 101 && f.posY < 51);
    Bitmap b = Bitmap.createBitmap(101, 51, Bitmap.Config.ARGB_8888);
    f.draw(new Canvas(b));
    // The pixel under the flake's position must carry the flake's alpha, give or take 1.
    assertEquals(f.alpha, Color.alpha(b.getPixel((int) f.posX, (int) f.posY)), 1);
  }

  @Test public void randomInRangeBothBranches() {
    boolean[] seen = new boolean[9];
    for (int i = 0; i < 2000; i++) {
      // Across 2000 draws the unnormalised branch must hit both ends, 2 and 8; a value above 8
      // would overflow seen and fail the test.
      int n = rnd.randomInRange(2, 8, true), u = rnd.randomInRange(2, 8, false);
      assertTrue(n >= 2 && n <= 8 && u >= 2);
      seen[u] = true;
    }
    assertTrue(seen[2] && seen[8]);
  }

  @Test public void resetSpeedAngleAndStart() {
    c.startVisible = false;
    for (int i = 0; i < 200; i++) {
      Snowflake f = new Snowflake(rnd, c);
      // Speed grows linearly from 1 at size 2 to 4 at size 8; for example, size 5 gives 3/6·3+1 =
      // 2.5. The direction stays within 11 degrees of straight down. With startVisible off, the
      // flake starts above the top edge.
      assertEquals((f.size - 2) / 6.0 * 3 + 1, Math.hypot(f.speedX, f.speedY), 1e-6);
      assertTrue(Math.abs(Math.atan2(f.speedX, f.speedY)) <= Math.toRadians(11) + 1e-9);
      assertTrue(f.posY >= -50 - f.size && f.posY < 1 - f.size);
    }
    // Equal size bounds give speed 1, the minimum, where the linear formula would divide zero by
    // zero.
    c.minSize = c.maxSize = 5;
    Snowflake same = new Snowflake(rnd, c);
    assertEquals(1, Math.hypot(same.speedX, same.speedY), 1e-6);
  }
}
