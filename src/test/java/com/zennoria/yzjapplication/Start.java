package com.zennoria.yzjapplication;

import android.app.Activity;

import com.zennoria.yzjapplication.activity.MainActivity;
import com.zennoria.yzjapplication.bean.UserConfig;
import com.zennoria.yzjapplication.gas_station.GasStation_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): opens the main activity and the gas station screen for the token
 * given as -Dtoken, lets their requests finish and prints what each shows.
 */
public class Start extends AppTest {

    @Test
    public void start() throws InterruptedException {
        UserConfig.instance().token = System.getProperty("token", "u1");
        show(Robolectric.setupActivity(MainActivity.class));
        show(Robolectric.setupActivity(GasStation_Activity.class));
    }

    private static void show(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > end);
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + texts(activity.getWindow().getDecorView()));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog\n" + texts(dialog.getWindow().getDecorView()));
        }
    }
}
