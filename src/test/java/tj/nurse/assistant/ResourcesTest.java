/*
 * Robolectric tests check the app's packaged resources: every generated R id, the manifest's
 * label, icon and theme, theme attributes, and the dev-server host and port. Each test instance
 * takes the one Application and its Resources from the runner. The resolve helper builds a fresh
 * theme for each lookup.
 */
package tj.nurse.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdResolvesToTheResourceItNames() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource names with dots appear in R with underscores, so Theme.App.SplashScreen must
        // match the field Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (type == R.drawable.class || type == R.mipmap.class) {
          // Drawables and mipmaps must load; for raw resources, opening and closing the stream
          // proves the file is present.
          assertNotNull(field.getName(), res.getDrawable(id, null));
        } else if (type == R.raw.class) {
          res.openRawResource(id).close();
        }
      }
    }
  }

  @Test
  public void hostLoadsTheAppFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    // loadLabel resolves the manifest's label through the package manager, so a string-resource
    // label compares by its text.
    assertEquals("Nurse Assistant", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesResolveThroughTheirIds() {
    assertEquals(R.color.colorPrimary, resolve(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(R.drawable.rn_edit_text_material, resolve(R.style.AppTheme, android.R.attr.editTextBackground));
    int splash = R.style.Theme_App_SplashScreen;
    assertEquals(R.color.splashscreen_background, resolve(splash, android.R.attr.windowSplashScreenBackground));
    assertEquals(R.drawable.splashscreen_logo, resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon));
    assertEquals(R.color.colorPrimary, resolve(splash, android.R.attr.colorPrimary));
  }

  @Test
  public void devServerSettingsPointAtThisMachine() {
    // The string and integer are joined with a colon, so the values "localhost" and 8081 give
    // "localhost:8081".
    assertEquals("localhost:8081", res.getString(R.string.react_native_dev_server_ip) + ":"
        + res.getInteger(R.integer.react_native_dev_server_port));
  }

  /**
   * Each call starts from a new theme so styles applied in earlier calls do not leak in. Passing
   * true follows references to the final resource id; an attribute the style leaves unset keeps
   * resourceId at 0, which fails the comparison.
   */
  private int resolve(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    theme.resolveAttribute(attr, value, true);
    return value.resourceId;
  }
}
