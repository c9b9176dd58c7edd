// Stand-in for the phone that hosts the app: starts the stand-in server, launches MainActivity in
// Robolectric with the launcher intent, prints the texts of the screen the app then shows and saves
// a screenshot of it. Run it with the README's start command (mvn test -Dtest=Launcher).
package freshhost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.next.fresh.MainActivity;
import com.next.fresh.https.ApplicationValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import freshserver.FreshServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void launch() throws Exception {
        FreshServer server = FreshServer.start(0);
        try {
            ApplicationValues.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
            // -Dsession=TOKEN: a session saved by an earlier login (the seed's demo user has one)
            String session = System.getProperty("session", "");
            if (!session.isEmpty()) {
                RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                        .edit().putString("token", session).apply();
            }
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            Activity top = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            settle();
            // follow the screens the app opens by itself (e.g. the login a new user is sent to)
            Intent next;
            while ((next = shadowOf(top).getNextStartedActivity()) != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(cls, next).setup().get();
                settle();
            }
            System.out.println("== Screen: " + top.getClass().getName());
            printTexts(top.getWindow().getDecorView(), "");
            View root = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Lets the server's replies and the images arrive (a few seconds at most). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
