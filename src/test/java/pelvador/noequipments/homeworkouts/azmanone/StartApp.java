/*
 * A single Robolectric test that works as a launcher. It picks the activity, builds it through
 * setup(), idles the main looper, prints every visible non-empty text, and renders the decor view
 * into a PNG. Without the activity property it starts the first launcher entry found in the
 * package's activities array; otherwise it loads the named class. Native graphics mode is what
 * makes root.draw produce real pixels.
 */
package pelvador.noequipments.homeworkouts.azmanone;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, no more: starts the launcher activity (or the class named by -Dactivity=),
 * lets it settle, prints the texts on screen and writes target/screen.png.
 * Run with: mvn -q test -Dtest=StartApp [-Dactivity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty default selects the launcher lookup below.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            // The manifest's first launcher entry; the calculator's own entry comes after it.
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            // This query only collects the launcher names; which one wins is decided by the order
            // of the package's activities array in the loop below.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
            List<String> launchers = new ArrayList<>();
            for (ResolveInfo resolveInfo : pm.queryIntentActivities(launcher, 0)) {
                launchers.add(resolveInfo.activityInfo.name);
            }
            ActivityInfo info = null;
            for (ActivityInfo activityInfo : pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities) {
                // The info == null test keeps the first match and ignores any later launcher
                // entry.
                if (info == null && launchers.contains(activityInfo.name)) {
                    info = activityInfo;
                }
            }
            intent = launcher.setClassName(info.packageName, info.name);
        } else {
            // The property must be a fully qualified class name.
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        }
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Runs work the activity posted while starting, so the texts and the picture show the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activityClass.getName());
        printTexts(root);

        // The size comes from the layout done during setup(); a width or height of 0 would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
