// Launcher (replaces a device): starts the stand-in app server, the starter service and the main activity under
// Robolectric, saves the screen to target/app-start.png and prints its texts. Run only by the README command.
package host;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  @Test
  public void launch() throws Exception {
    String url = AppServer.start();
    // as the app's process does before its first module runs
    anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
    anywheresoftware.b4a.BA.packageName = RuntimeEnvironment.getApplication().getPackageName();
    fg.FSAppInstaller.main.initializeProcessGlobals();
    fg.FSAppInstaller.starter._serverurl = url;
    // as on a device, main's onCreate asks for the starter service, which is created before main goes on
    ActivityController<fg.FSAppInstaller.main> c = Robolectric.buildActivity(fg.FSAppInstaller.main.class).setup();
    Robolectric.buildService(fg.FSAppInstaller.starter.class).create().startCommand(0, 1);
    for (int i = 0; i < 100; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
    View root = c.get().getWindow().getDecorView().getRootView();
    Dialog d = ShadowDialog.getLatestDialog();
    View dialog = d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    root.draw(canvas);
    if (dialog != null) {
      canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
      dialog.draw(canvas);
    }
    try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    print(root);
    if (dialog != null) print(dialog);
  }

  private static void print(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) System.out.println(((TextView) v).getText());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
  }
}
