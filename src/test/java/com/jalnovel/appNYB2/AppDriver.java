package com.jalnovel.appNYB2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnovel.appNYB2.ui.activity.login.LoginActivity;
import com.jalnovel.appNYB2.ui.activity.login.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app under Robolectric as the device would start it, against the stand-in server:
 * builds the launcher (WelcomeActivity), follows the activities it starts, prints what the last
 * screen shows and saves a PNG of it to target/screenshots/<activity>.png.
 * With -Dapp.phone=... -Dapp.password=... it logs in on the login screen first.
 * Start: mvn test -Dtest=AppDriver -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppDriver extends AppTestBase {

    @Test
    public void run() throws Exception {
        Activity screen = followStarted(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        String phone = System.getProperty("app.phone");
        String password = System.getProperty("app.password");
        if (screen instanceof LoginActivity && phone != null && password != null) {
            final LoginActivity login = (LoginActivity) screen;
            ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
            ((EditText) login.findViewById(R.id.et_password)).setText(password);
            login.findViewById(R.id.bt_login).performClick();
            waitUntil(() -> login.isFinishing() || lastToast() != null, "the answer to the login");
            if (lastToast() != null) {
                System.out.println("login: " + lastToast());
            }
            screen = followStarted(login);
        }
        settle();

        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /** Builds each activity the screen starts, as the system would, up to the last one. */
    private static Activity followStarted(Activity screen) throws ClassNotFoundException {
        settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        return screen;
    }

    /** Lets the screen run for 2 s, so that the answers to its requests arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Prints the texts on screen in layout order; an empty field shows its hint in brackets. */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
