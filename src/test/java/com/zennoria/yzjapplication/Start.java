package com.zennoria.yzjapplication;

import android.app.Activity;

import com.zennoria.yzjapplication.activity.MainActivity;
import com.zennoria.yzjapplication.bean.UserConfig;
import com.zennoria.yzjapplication.gas_station.GasStation_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The start command (README): opens the main activity and the gas station screen for the token
 * given as -Dtoken, lets their requests finish and prints what each shows.
 */
public class Start extends AppTest {

    @Test
    @Config(qualifiers = "h1600dp")
    public void start() {
        UserConfig.instance().token = System.getProperty("token", "u1");
        show(Robolectric.buildActivity(MainActivity.class).setup().get());
        show(Robolectric.buildActivity(GasStation_Activity.class).setup().get());
    }

    private static void show(Activity activity) {
        waitFor(3000);
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + texts(activity.getWindow().getDecorView()));
        String dialog = dialogText();
        if (!dialog.isEmpty()) {
            System.out.println("-- dialog\n" + dialog);
        }
    }
}
